package app.model;

/**
 * The server's answer: code 200 means success, message tells why otherwise.
 */
public class BaseResponse<T> {
    public int code;
    public String message;
    private T data;

    public T getData() {
        return data;
    }
}

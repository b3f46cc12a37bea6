/*
 * Retrofit endpoint that looks up product data for a scanned bar code as a suspending call.
 */
package api

import app.model.BaseResponse
import com.jalsanix.ssqr.mod.ProductInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductApi {
    @GET("product")
    suspend fun fetchProduct(@Query("barCode") barCode: String): BaseResponse<ProductInfo>
}

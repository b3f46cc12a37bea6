// Stand-in for the ByteDance/Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
// Ready until destroyed; its show eCPM names the requested code id.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationBaseManager {
    private final String codeId;
    private boolean ready = true;

    public MediationBaseManager(String codeId) {
        this.codeId = codeId;
    }

    public boolean isReady() {
        return ready;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return new MediationAdEcpmInfo("pangle", "0", codeId, "");
    }

    public void destroy() {
        ready = false;
    }
}

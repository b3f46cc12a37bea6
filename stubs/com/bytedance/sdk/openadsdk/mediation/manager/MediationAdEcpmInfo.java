// Stand-in for the ByteDance/Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk), which is not served.
package com.bytedance.sdk.openadsdk.mediation.manager;

public class MediationAdEcpmInfo {
    private final String sdkName;
    private final String ecpm;
    private final String slotId;
    private final String channel;

    public MediationAdEcpmInfo(String sdkName, String ecpm, String slotId, String channel) {
        this.sdkName = sdkName;
        this.ecpm = ecpm;
        this.slotId = slotId;
        this.channel = channel;
    }

    public String getSdkName() {
        return sdkName;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getChannel() {
        return channel;
    }
}

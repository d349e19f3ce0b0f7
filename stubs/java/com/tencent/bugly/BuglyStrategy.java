// Stand-in for Tencent Bugly's BuglyStrategy: the settings given to Bugly.init. Part of the Bugly
// stand-in, see com.tencent.bugly.Bugly.
package com.tencent.bugly;

public class BuglyStrategy {
    private String appChannel;
    private boolean uploadProcess = true;

    public BuglyStrategy setAppChannel(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public BuglyStrategy setUploadProcess(boolean uploadProcess) {
        this.uploadProcess = uploadProcess;
        return this;
    }

    public boolean isUploadProcess() {
        return uploadProcess;
    }
}

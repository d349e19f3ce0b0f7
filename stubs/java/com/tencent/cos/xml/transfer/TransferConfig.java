// Stand-in for Tencent COS's TransferConfig: the project uses the defaults. Part of the Tencent COS
// stand-in, see com.tencent.cos.xml.CosXmlService.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}

/*
 * Payload of the update check: whether to update, and the URL of the new package.
 */
package com.talletec.FoodPurifiClient.bean;

public class Version {
    private boolean ifUpdate;
    private String updateUrl;

    public boolean isIfUpdate() {
        return ifUpdate;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }
}

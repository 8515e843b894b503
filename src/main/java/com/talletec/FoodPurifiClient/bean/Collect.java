/*
 * Carries a single collect id string with no other state or behavior.
 */
package com.talletec.FoodPurifiClient.bean;

public class Collect {
    String collectId;

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }
}

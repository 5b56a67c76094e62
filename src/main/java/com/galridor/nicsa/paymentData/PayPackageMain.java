/*
 * Gson maps onto this class a JSON object whose "list" array holds package entries. The list stays
 * null when the key is absent.
 */
package com.galridor.nicsa.paymentData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayPackageMain {

    @SerializedName("list")
    @Expose
    private List<PackageResult> list = null;

    public List<PackageResult> getList() {
        return list;
    }

    public void setList(List<PackageResult> list) {
        this.list = list;
    }

}

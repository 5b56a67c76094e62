package com.galridor.nicsa.listData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the points ledger page: the rows asked for and the total number of rows.
 */
public class PointsMain {

    @SerializedName("list")
    @Expose
    private List<Result> list = null;
    @SerializedName("total")
    @Expose
    private Integer total;

    public List<Result> getList() {
        return list;
    }

    public Integer getTotal() {
        return total;
    }

}

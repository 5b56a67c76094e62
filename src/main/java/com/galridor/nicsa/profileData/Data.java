/*
 * Holds the profile fields that Gson reads from the reply's data object. Each field is matched by
 * its SerializedName key rather than by the Java field name. Only getters are offered: Gson fills
 * the private fields by reflection, so a key absent from the reply leaves its field null.
 */
package com.galridor.nicsa.profileData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the profile details. download and point are kept as text because they are shown
 * with setText; form tells whether the profile form has been filled.
 */
public class Data {

    @SerializedName("download")
    @Expose
    private String download;
    @SerializedName("point")
    @Expose
    private String point;
    /**
     * form is a boxed Boolean, so it is null when the key is missing, and unboxing it in a
     * condition would then throw NullPointerException.
     */
    @SerializedName("form")
    @Expose
    private Boolean form;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("family")
    @Expose
    private String family;
    @SerializedName("gender")
    @Expose
    private String gender;
    @SerializedName("day")
    @Expose
    private String day;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("year")
    @Expose
    private String year;
    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("phone")
    @Expose
    private String phone;
    /**
     * The key company_name and the field companyName differ, so only the annotation connects them.
     */
    @SerializedName("company_name")
    @Expose
    private String companyName;
    /**
     * The reply's key is spelled "job_postion", and the annotation must keep that spelling for the
     * field to be filled.
     */
    @SerializedName("job_postion")
    @Expose
    private String jobPostion;

    public String getDownload() {
        return download;
    }

    public String getPoint() {
        return point;
    }

    public Boolean getForm() {
        return form;
    }

    public String getName() {
        return name;
    }

    public String getFamily() {
        return family;
    }

    public String getGender() {
        return gender;
    }

    public String getDay() {
        return day;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public String getCountry() {
        return country;
    }

    public String getPhone() {
        return phone;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getJobPostion() {
        return jobPostion;
    }

}

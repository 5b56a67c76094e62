/*
 * Sizes the switchgear for one load. From power, voltage, efficiency and two power factors it
 * derives a design current and a reactive-power figure, then picks ratings from string-array
 * tables in the app resources. Callers build it with a layout code and an item string, set the
 * numeric inputs through the setters, then read getListItems, getListItemsDesc and
 * getListItemsImage. Each calc method returns the rating column of the row it chooses, and its
 * desc twin returns the description column of the row chosen by the same tests. Lookups that go
 * past a limit set bolhaverror and append to strError, and intSet is written only as a side effect
 * of calcCA.
 */
package com.galridor.nicsa;

import android.content.Context;

import java.util.ArrayList;

public class ListItemCalculator {


/**
 * Layout code, compared as the strings "1" to "25"; it picks the contactor and relay branches and
 * the image set. A null value makes the equalsIgnoreCase calls and the string switches throw
 * NullPointerException.
 */
private String strMap;
/**
 * Number of capacitor units. It is written only by calcCA and stays 0 until calcCA runs.
 */
private int intSet;
private float fltVoltage;
private float fltPower;
private float fltEfficiency;
/**
 * Power factor used as a divisor in calcI and, with fltRcos, in calcQ. A value of 0 gives Infinity
 * or NaN rather than an exception.
 */
private float fltCos;
/**
 * Second power factor in calcQ; its tangent is subtracted from the tangent of fltCos.
 */
private float fltRcos;
/**
 * Item string. Its first "--"-separated token is matched against "1" plus a table type, and the
 * list methods test it for substrings such as "TMB", "KC" and "1CA".
 */
private String strItems;
private boolean bol3Phase;
    /**
     * The flag and the messages accumulate across every calc call and are never reset, so repeated
     * calls append the same message again.
     */
    private boolean bolhaverror=false;
private ArrayList<String> strError=new ArrayList<String>();


/**
 * Used only to load the string-array tables from resources.
 */
Context context;

/**
 * The numeric inputs are not taken here and stay 0 until the setters run. A list method called
 * before that divides by zero in calcI.
 */
public ListItemCalculator(Context context,String strMap, String strItems, boolean bolThreePhase){
 this.context=context;
 this.strMap=strMap;
 this.strItems=strItems;
 this.bol3Phase=bolThreePhase;

}

    /**
     * The calculations read these fields at call time, so setters must run before any list method
     * and any later change affects later calls.
     */
    public void setFltVoltage(float fltVoltage) {
        this.fltVoltage = fltVoltage;
    }

    public void setFltPower(float fltPower) {
        this.fltPower = fltPower;
    }

    public void setFltEfficiency(float fltEfficiency) {
        this.fltEfficiency = fltEfficiency;
    }

    public void setFltCos(float fltCos) {
        this.fltCos = fltCos;
    }

    public void setFltRcos(float fltRcos) {
        this.fltRcos = fltRcos;
    }

    public float getFltVoltage() {
        return fltVoltage;
    }

    public float getFltPower() {
        return fltPower;
    }

    public float getFltEfficiency() {
        return fltEfficiency;
    }

    public float getFltCos() {
        return fltCos;
    }

    public float getFltRcos() {
        return fltRcos;
    }

    public String getStrMap() {
        return strMap;
    }

    public int getIntSet() {
        return intSet;
    }

    /**
     * Computes the design current in amperes. Power in kW times 1000 is divided by voltage, power
     * factor and efficiency, with an extra factor of √3 for three phase, and the result is raised
     * by 10%. For example, with three phase, P=10, V=400, cos=0.8 and eff=0.9, this gives
     * 10000/498.8 ≈ 20.05, times 1.1 ≈ 22.05 A. Zero inputs give Infinity or NaN, and such values
     * fit no table row later.
     */
    public Double calcI(){
    double dblI;
    if(bol3Phase){
       dblI= (this.fltPower * 1000)/(Math.sqrt (3) * this.fltVoltage * this.fltCos * this.fltEfficiency);
    }else{
        dblI = (this.fltPower * 1000)/(this.fltVoltage * this.fltCos * this.fltEfficiency);

    }
    return dblI*1.1;
    }
    /**
     * Computes the reactive power to compensate: fltPower times (tan φ1 − tan φ2), with each
     * tangent computed as √(1−cos²)/cos. For example, P=10, cos=0.8 and rcos=0.95 give 10·(0.75 −
     * 0.329) ≈ 4.21. Both branches use the same formula, so the phase setting does not change the
     * result. A factor above 1 gives NaN, and fltRcos below fltCos gives a negative value.
     */
    public Double calcQ(){
   Double dblQ;
    if(bol3Phase){
        dblQ= this.fltPower * ((Math.sqrt(1-(Math.pow(this.fltCos,2))) / this.fltCos) - (Math.sqrt(1-(Math.pow(this.fltRcos,2)))/this.fltRcos));

    }else{
        dblQ = this.fltPower * ((Math.sqrt(1-(Math.pow(this.fltCos,2))) / this.fltCos) - (Math.sqrt(1-(Math.pow(this.fltRcos,2)))/this.fltRcos));

    }
    return dblQ;

    }
   /**
    * Picks the breaker rating from mccb_tmb. Each row is split on "##": column 1 holds the type, 2
    * the description, 3 the rating, and 4 and 5 the band bounds. Only rows whose type, prefixed
    * with "1", equals the first strItems token (ignoring case) are examined. The method returns ""
    * when no row fits.
    */
   private String calcMCCBTMB(){
        Double dbI = calcI();
        String mStrResult="";
        String[] strMCCBTMB=context.getResources().getStringArray(R.array.mccb_tmb);
        String[] strItem= this.strItems.split("--");
        for (int i = 0; i < strMCCBTMB.length ; i++) {
            String[] sl=strMCCBTMB[i].split("##");

                // The token must read like "1TMB" or "1MCCB"; any other token matches no row and
                // the result stays "".
                if((strItem[0]).equalsIgnoreCase("1"+sl[1]) ){
                    if(sl[1].equalsIgnoreCase("TMB") ){
                        // TMB rows carry a current band, and the first row whose band holds the
                        // current ends the scan with "low-high". For example, 22.05 in a 20–25
                        // band returns "20-25". If no band holds the current, the method falls
                        // through to "".
                        if(dbI>=Float.parseFloat(sl[4]) && dbI<=Float.parseFloat(sl[5])){
                            return (sl[4]) + "-" + (sl[5]);
                        }else if(dbI> 220){
                            // This is reached for every TMB row whose band misses, so a current
                            // above 220 appends the message once per such row.
                            bolhaverror=true;
                            strError.add("we don't have TMB with value > 220.");
                        }

                    }else {
                        // sLo is the next row, or the row itself at the end. For the last row the
                        // between test cannot hold, so a current above the top rating gets no
                        // result.
                        String[] sLo;
                        if (i != strMCCBTMB.length - 1) {
                            sLo = strMCCBTMB[i + 1].split("##");
                        } else {
                            sLo = strMCCBTMB[i].split("##");
                        }

                        // The test i == 0 refers to the first row of the whole table, not the
                        // first row of this type. Otherwise the current is placed between this
                        // row's rating and the next row's and rounded up, so ratings 16 and 25
                        // with 22.05 A give "25". The loop does not stop, so the last assignment
                        // wins.
                        if ((dbI <= Float.parseFloat(sl[3]) && i == 0)) {
                            mStrResult = sl[3];
                        } else if (dbI > Float.parseFloat(sl[3]) && dbI <= Float.parseFloat(sLo[3])) {
                            mStrResult = sLo[3];
                        } else if (dbI > 1600) {
                            bolhaverror = true;
                            strError.add("Current limit! \nThere is no MCCB with Current value > 1600A!");
                        }
                    }

                }

        }

       return  mStrResult;
    }
    /**
     * Returns the contactor ratings, one array entry per contactor in the layout. Layouts 9, 10,
     * 13 and 14 get three entries; 11, 12, 15 and 16 get four; 3, 4, 7, 8, 19, 20, 23 and 25 get
     * two; any other code gets one. Each entry uses the round-up lookup on column 3, against
     * either the full current or the current divided by √3. Entries that no row fits stay null.
     */
    private String [] calcKC(){
        String[] strResult=null;
        Double dbI = calcI();
        String[] strKC=context.getResources().getStringArray(R.array.contactor);

        if(strMap.equalsIgnoreCase("9") || strMap.equalsIgnoreCase("10") || strMap.equalsIgnoreCase("13")|| strMap.equalsIgnoreCase("14")){
         // For strMap 9,10,13,14
            strResult=new String[3];
            for (int i = 0; i < strKC.length; i++) {
                String[] sl = strKC[i].split("##");
                String[] sLo;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                // Here every contactor is sized on I/√3, so 22.05 A becomes about 12.73. In the
                // between case, entries 0 and 1 take the next row's rating while entry 2 keeps
                // this row's. With ratings 12 and 18, the result is 18, 18, 12.
                if (((dbI / Math.sqrt(3)) <= Float.parseFloat(sl[3])&&i==0) ){
                    strResult[0]=sl[3];
                    strResult[1]=sl[3];
                    strResult[2]=sl[3];
                }else if((dbI / Math.sqrt(3))>Float.parseFloat(sl[3])&&(dbI / Math.sqrt(3))<=Float.parseFloat(sLo[3])){
                    strResult[0]=sLo[3];
                    strResult[1]=sLo[3];
                    strResult[2]=sl[3];
                }else if((dbI / Math.sqrt(3))>800){
                    // This is reached for each row that fits neither case, so a value above 800
                    // adds the message once per such row.
                    bolhaverror=true;
                    strError.add("we don't have KC with value > 800.");

                }

            }
        }else if(strMap.equalsIgnoreCase("11")|| strMap.equalsIgnoreCase("12")|| strMap.equalsIgnoreCase("15")|| strMap.equalsIgnoreCase("16")){
            // For strMap 11,12,15,16
            strResult=new String[4];
            for (int i = 0; i < strKC.length; i++) {
                String[] sl = strKC[i].split("##");
                String[] sLo;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                // The first pass sizes entries 0 and 1 on the full current.
                if ((dbI <= Float.parseFloat(sl[3])&&i==0) ){
                    strResult[0]=sl[3];
                    strResult[1]=sl[3];
                }else if(dbI>Float.parseFloat(sl[3])&&dbI<=Float.parseFloat(sLo[3])){
                    strResult[0]=sLo[3];
                    strResult[1]=sLo[3];
                }else if(dbI>800){
                    bolhaverror=true;
                    strError.add("we don't have KC with value > 800.");

                }

            }
            // The second pass rescans the table on I/√3 for entries 2 and 3. Entry 2 takes the
            // upper row's rating, while entry 3 keeps the lower row's.
            for (int i = 0; i < strKC.length; i++) {

                String[] sl = strKC[i].split("##");
                String[] sLo;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if ((dbI / Math.sqrt(3) <= Float.parseFloat(sl[3])&&i==0) ){
                    strResult[2]=sl[3];
                    strResult[3]=sl[3];
                }else if(dbI / Math.sqrt(3)>Float.parseFloat(sl[3])&&dbI / Math.sqrt(3)<=Float.parseFloat(sLo[3])){
                    strResult[2]=sLo[3];
                    strResult[3]=sl[3];
                }else if((dbI / Math.sqrt(3)>800)){
                    bolhaverror=true;
                    strError.add("we don't have KC with value > 800.");

                }

            }


        }
        else if(strMap.equalsIgnoreCase("3")|| strMap.equalsIgnoreCase("4")|| strMap.equalsIgnoreCase("7")|| strMap.equalsIgnoreCase("8")|| strMap.equalsIgnoreCase("19")|| strMap.equalsIgnoreCase("20")|| strMap.equalsIgnoreCase("23")|| strMap.equalsIgnoreCase("25")){
            // For strMap 3,4,7,8,19,20,23,25
            strResult=new String[2];

            for (int i = 0; i < strKC.length; i++) {

                String[] sl = strKC[i].split("##");
                String[] sLo ;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                // Both contactors are sized alike on the full current.
                if (((dbI) <= Float.parseFloat(sl[3]) && i == 0) ) {
                    strResult[0] = sl[3];
                    strResult[1] = sl[3];
                } else if ((dbI) >Float.parseFloat(sl[3]) && (dbI)<= Float.parseFloat(sLo[3])) {
                    strResult[0] = sLo[3];
                    strResult[1] = sLo[3];
                } else if ((dbI) > 800) {
                    bolhaverror=true;
                    strError.add("we don't have KC with value > 800.");
                }

            }

        }else {
            // Any code outside the listed groups gets a single entry sized on the full current.
            strResult=new String[1];
            for (int i = 0; i < strKC.length; i++) {
                String[] sl = strKC[i].split("##");
                String[] sLo ;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if (((dbI ) <= Float.parseFloat(sl[3]) && i == 0)  ) {
                    strResult[0] = sl[3];
                } else if (((dbI ) > Float.parseFloat(sl[3])) && ((dbI ) <= Float.parseFloat(sLo[3]))) {
                    strResult[0] = sLo[3];
                } else if ((dbI ) > 800) {
                    bolhaverror=true;
                    strError.add("we don't have KC with value > 800.");
                }
            }

        }

       return  strResult;
    }
    /**
     * Picks the relay band from thermal_overload_relays. Layouts 5 to 8 use the full current;
     * every other layout uses I/√3. The method returns "low-high" from columns 4 and 5 of the
     * first row that fits, or "" when none does.
     */
    private String calcBR(){
        String strResult="";
        Double dbI = calcI();
        String[] strBR=context.getResources().getStringArray(R.array.thermal_overload_relays);

            for (int i = 0; i < strBR.length; i++) {
                String[] sl = strBR[i].split("##");

                if(strMap.equalsIgnoreCase("5")|| strMap.equalsIgnoreCase("6")|| strMap.equalsIgnoreCase("7")|| strMap.equalsIgnoreCase("8")){
                    // Row 0 also takes any value below its lower bound, so small currents get the
                    // first relay. Later rows need the value inside their band, and the return
                    // makes the first such row win.
                    if(dbI<=Float.parseFloat(sl[4]) && i==0){
                        return (sl[4])+"-"+(sl[5]);
                    }else if(dbI>=Float.parseFloat(sl[4]) && dbI<=Float.parseFloat(sl[5])){
                            return (sl[4])+"-"+(sl[5]);
                    }else if(dbI>630){
                        // This is reached for each row whose band misses, so a value above 630
                        // appends the message once per such row.
                        bolhaverror=true;
                        strError.add("we don't have BR with value > 800.");
                     }

                }else {
                    // For example, I = 22.05 gives I/√3 ≈ 12.73, which would land in a 10–16 band.
                    if(dbI / Math.sqrt(3)<=Float.parseFloat(sl[4]) && i==0){
                        return (sl[4])+"-"+(sl[5]);
                    }else if((dbI / Math.sqrt(3))>=Float.parseFloat(sl[4]) && (dbI / Math.sqrt(3))<=Float.parseFloat(sl[5])){
                        return (sl[4])+"-"+(sl[5]);
                    }else if((dbI / Math.sqrt(3))>630){
                        bolhaverror=true;
                        strError.add("we don't have BR with value > 800.");

                    }

                }

            }

        return  strResult;
    }
    /**
     * Returns the capacitor rating per unit. Reactive power above 50 is shared over n = ceil(Q/50)
     * equal units and intSet records n; otherwise intSet is 1. For example, Q = 120 gives n = 3
     * with 40 per unit. The lookup keeps this row's rating in the between case, i.e. the rating
     * just below the share, unlike calcCC, so ratings 30 and 50 with a share of 40 give "30". The
     * result is "" when nothing fits, such as for NaN.
     */
    private String calcCA(){
        String strResult="";
        Double dbQ= calcQ();
        String[] strCA=context.getResources().getStringArray(R.array.capacitor);
        if(dbQ>50){
             // Any remainder adds a unit: Q = 101 gives ceil(2.02) = 3 units of about 33.7.
             dbQ=dbQ/(int)Math.round(Math.ceil(dbQ/50));
            // calcQ runs again here and gives the same Q while the inputs are unchanged.
            intSet=(int)Math.round(Math.ceil((calcQ()/50)));

        }else {

            // Q at or below 50, including zero or a negative value, counts as one unit.
            intSet=1;
        }
            for (int i = 0; i < strCA.length; i++) {
                String[] sl = strCA[i].split("##");
                String[] sLo ;
                if(i!=strCA.length-1) {
                    sLo=strCA[i+1].split("##");
                }else {
                    sLo=strCA[i].split("##");
                }
                if (dbQ <= Float.parseFloat(sl[3]) && i == 0) {
                    strResult=sl[3];
                }else if(dbQ>Float.parseFloat(sl[3])&&dbQ<=Float.parseFloat(sLo[3])){
                    strResult=sl[3];
                }

            }



        return  strResult;
    }
    /**
     * Uses the same per-unit split as calcCA but leaves intSet alone, then does a round-up lookup
     * in table_cc. With ratings 30 and 50, a share of 40 gives "50".
     */
    private String calcCC(){
        String strResult="";
        Double dbQ= calcQ();
        String[]  strCC=context.getResources().getStringArray(R.array.table_cc);
        if(dbQ>50){
            dbQ=dbQ/(int)Math.round(Math.ceil(dbQ/50));


        }
        for (int i = 0; i < strCC.length; i++) {
            String[] sl = strCC[i].split("##");
            String[] sLo ;
            if(i!=strCC.length-1) {
                sLo=strCC[i+1].split("##");
            }else {
                sLo=strCC[i].split("##");
            }
            if (dbQ <= Float.parseFloat(sl[3])&&i==0) {
                strResult=sl[3];
            }else if(dbQ>Float.parseFloat(sl[3])&&dbQ<=Float.parseFloat(sLo[3])){
                strResult=sLo[3];
            }

        }

        return  strResult;
    }
    /**
     * Returns the fuse rating, sized at 2.6 times the capacitor rating from calcCA and rounded up
     * in fuse_base; a 40 rating gives about 104. Calling calcCA also rewrites intSet. An empty
     * calcCA result makes Float.parseFloat throw NumberFormatException.
     */
    private String calcFU(){
        String strResult="";
        Double dblFU=Float.parseFloat(calcCA())*2.6;
        String[] strFU=context.getResources().getStringArray(R.array.fuse_base);
            for (int i = 0; i < strFU.length; i++) {
                String[] sl = strFU[i].split("##");
                String[] sLo ;
                if(i!=strFU.length-1) {
                    sLo=strFU[i+1].split("##");
                }else {
                    sLo=strFU[i].split("##");
                }
                if (dblFU <= Float.parseFloat(sl[3])&&i==0) {
                    strResult=sl[3];
                }else if(dblFU>Float.parseFloat(sl[3])&&dblFU<=Float.parseFloat(sLo[3])){
                    strResult=sLo[3];
                }else if(dblFU>630){
                    // This is reached for each row that fits neither case, so a value above 630
                    // adds the message once per such row.
                    bolhaverror=true;
                    strError.add("we don't have CA with value > 630.");
                }
            }


        return  strResult;
    }
    /**
     * Picks the starter or drive size on fltPower rather than on current. Only ssd_vsd rows whose
     * column 1 equals strType exactly (case-sensitive) are examined. The at-or-below case applies
     * only at rows 0 and 38. The between case needs both rows of the pair to carry strType, so it
     * never rounds up into a row of the other type. Power above 900 appends the message for every
     * row that fits neither case.
     */
    private String calcSSDVSD(String strType){
        String strResult="";

        String[] strSSDVSD=context.getResources().getStringArray(R.array.ssd_vsd);
            for (int i = 0; i < strSSDVSD.length; i++) {
                String[] sl = strSSDVSD[i].split("##");
                String[] sLo ;
                if(i!=strSSDVSD.length-1) {
                    sLo=strSSDVSD[i+1].split("##");
                }else {
                    sLo=strSSDVSD[i].split("##");
                }
                if ((fltPower) <= Float.parseFloat(sl[3])&&(i==0||i==38) && sl[1].equals(strType)) {
                    strResult=sl[3];
                }else if((fltPower)>Float.parseFloat(sl[3])&&(fltPower)<=Float.parseFloat(sLo[3])&&sl[1].equals(strType)&&sLo[1].equals(strType)){
                    strResult=sLo[3];
                }else if(fltPower>900){
                    bolhaverror=true;
                    strError.add("we don't have SSD/VSD with value > 900.");
                }
            }

        return  strResult;

    }
    /**
     * Returns the description column for the breaker calcMCCBTMB sizes, using the same row tests
     * but recording no errors. It does not return early, so every TMB row whose band holds the
     * current overwrites the result, as does every TMB row once the current exceeds 220. The last
     * such row wins, and likewise for MCCB rows above 1600.
     */
    private String descMCCBTMB(){
        Double dbI = calcI();
        String mStrResult="";
        String[] strMCCBTMB=context.getResources().getStringArray(R.array.mccb_tmb);
        String[] strItem= this.strItems.split("--");
        for (int i = 0; i < strMCCBTMB.length ; i++) {
            String[] sl=strMCCBTMB[i].split("##");

            if((strItem[0]).equalsIgnoreCase("1"+sl[1]) ){
                if(sl[1].equalsIgnoreCase("TMB") ){
                    if(dbI>=Float.parseFloat(sl[4]) && dbI<=Float.parseFloat(sl[5])){
                        mStrResult=sl[2];
                    }else if(dbI> 220){
                        mStrResult=sl[2];
                    }

                }else {
                    String[] sLo;
                    if (i != strMCCBTMB.length - 1) {
                        sLo = strMCCBTMB[i + 1].split("##");
                    } else {
                        sLo = strMCCBTMB[i].split("##");
                    }

                    if ((dbI <= Float.parseFloat(sl[3]) && i == 0)) {
                        mStrResult = sl[2];
                    } else if (dbI > Float.parseFloat(sl[3]) && dbI <= Float.parseFloat(sLo[3])) {
                        mStrResult = sLo[2];
                    } else if (dbI > 1600) {
                        mStrResult = sl[2];
                    }
                }

            }

        }

        return  mStrResult;
    }
    /**
     * Description counterpart of calcKC, with the same layout branches, entry counts and row
     * tests, returning column 2 instead of column 3. Where calcKC records an error above 800, this
     * method fills the entries with the description of the last row scanned.
     */
    private String[] descKC(){
        String[] strResult=null;
        Double dbI = calcI();
        String[] strKC=context.getResources().getStringArray(R.array.contactor);

        if(strMap.equalsIgnoreCase("9") || strMap.equalsIgnoreCase("10") || strMap.equalsIgnoreCase("13")|| strMap.equalsIgnoreCase("14")){
            // For strMap 9,10,13,14
            strResult=new String[3];
            for (int i = 0; i < strKC.length; i++) {
                String[] sl = strKC[i].split("##");
                String[] sLo;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if (((dbI / Math.sqrt(3)) <= Float.parseFloat(sl[3])&&i==0) ){
                    strResult[0]=sl[2];
                    strResult[1]=sl[2];
                    strResult[2]=sl[2];
                }else if((dbI / Math.sqrt(3))>Float.parseFloat(sl[3])&&(dbI / Math.sqrt(3))<=Float.parseFloat(sLo[3])){
                    strResult[0]=sLo[2];
                    strResult[1]=sLo[2];
                    strResult[2]=sl[2];
                }else if((dbI / Math.sqrt(3))>800){
                    strResult[0]=sl[2];
                    strResult[1]=sl[2];
                    strResult[2]=sl[2];
                }

            }
        }else if(strMap.equalsIgnoreCase("11")|| strMap.equalsIgnoreCase("12")|| strMap.equalsIgnoreCase("15")|| strMap.equalsIgnoreCase("16")){
            // For strMap 11,12,15,16
            strResult=new String[4];
            for (int i = 0; i < strKC.length; i++) {
                String[] sl = strKC[i].split("##");
                String[] sLo;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if ((dbI <= Float.parseFloat(sl[3])&&i==0) ){
                    strResult[0]=sl[2];
                    strResult[1]=sl[2];
                }else if(dbI>Float.parseFloat(sl[3])&&dbI<=Float.parseFloat(sLo[3])){
                    strResult[0]=sLo[2];
                    strResult[1]=sLo[2];
                }else if(dbI>800){
                    strResult[0]=sl[2];
                    strResult[1]=sl[2];
                }

            }
            for (int i = 0; i < strKC.length; i++) {

                String[] sl = strKC[i].split("##");
                String[] sLo;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if ((dbI / Math.sqrt(3) <= Float.parseFloat(sl[3])&&i==0) ){
                    strResult[2]=sl[2];
                    strResult[3]=sl[2];
                }else if(dbI / Math.sqrt(3)>Float.parseFloat(sl[3])&&dbI / Math.sqrt(3)<=Float.parseFloat(sLo[3])){
                    strResult[2]=sLo[2];
                    strResult[3]=sl[2];
                }else if((dbI / Math.sqrt(3)>800)){
                    strResult[2]=sl[2];
                    strResult[3]=sl[2];
                }

            }


        }
        else if(strMap.equalsIgnoreCase("3")|| strMap.equalsIgnoreCase("4")|| strMap.equalsIgnoreCase("7")|| strMap.equalsIgnoreCase("8")|| strMap.equalsIgnoreCase("19")|| strMap.equalsIgnoreCase("20")|| strMap.equalsIgnoreCase("23")|| strMap.equalsIgnoreCase("25")){
            // For strMap 3,4,7,8,19,20,23,25
            strResult=new String[2];

            for (int i = 0; i < strKC.length; i++) {

                String[] sl = strKC[i].split("##");
                String[] sLo ;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if (((dbI) <= Float.parseFloat(sl[3]) && i == 0) ) {
                    strResult[0] = sl[2];
                    strResult[1] = sl[2];
                } else if ((dbI) >Float.parseFloat(sl[3]) && (dbI)<= Float.parseFloat(sLo[3])) {
                    strResult[0] = sLo[2];
                    strResult[1] = sLo[2];
                } else if ((dbI) > 800) {
                    strResult[0] = sl[2];
                    strResult[1] = sl[2];
                }

            }

        }else {
            strResult=new String[1];
            for (int i = 0; i < strKC.length; i++) {
                String[] sl = strKC[i].split("##");
                String[] sLo ;
                if(i!=strKC.length-1) {
                    sLo=strKC[i+1].split("##");
                }else {
                    sLo=strKC[i].split("##");
                }
                if (((dbI ) <= Float.parseFloat(sl[3]) && i == 0)  ) {
                    strResult[0] = sl[2];
                } else if (((dbI ) > Float.parseFloat(sl[3])) && ((dbI ) <= Float.parseFloat(sLo[3]))) {
                    strResult[0] = sLo[2];
                } else if ((dbI ) > 800) {
                    strResult[0] = sl[2];
                }
            }

        }

        return  strResult;
    }
    /**
     * Description counterpart of calcBR. It does not stop at the first fitting band, so the last
     * band that holds the value sets the text, and above 630 the text comes from the last row
     * scanned.
     */
    private String descBR(){
        String strResult="";
        Double dbI = calcI();
        String[] strBR=context.getResources().getStringArray(R.array.thermal_overload_relays);

        for (int i = 0; i < strBR.length; i++) {
            String[] sl = strBR[i].split("##");

            if(strMap.equalsIgnoreCase("5")|| strMap.equalsIgnoreCase("6")|| strMap.equalsIgnoreCase("7")|| strMap.equalsIgnoreCase("8")){
                if(dbI<=Float.parseFloat(sl[4]) && i==0){
                    strResult=sl[2];
                }else if(dbI>=Float.parseFloat(sl[4]) && dbI<=Float.parseFloat(sl[5])){
                    strResult=sl[2];
                }else if(dbI>630){
                    strResult=sl[2];
                }

            }else {
                if(dbI / Math.sqrt(3)<=Float.parseFloat(sl[4]) && i==0){
                    strResult=sl[2];
                }else if(dbI / Math.sqrt(3)>=Float.parseFloat(sl[4]) && dbI / Math.sqrt(3)<=Float.parseFloat(sl[5])){
                    strResult=sl[2];
                }else if(dbI / Math.sqrt(3)>630){
                    strResult=sl[2];
                }

            }

        }

        return  strResult;
    }
    /**
     * Returns the description of the capacitor calcCA picks, using the same share and the same
     * at-or-below lookup. It does not set intSet.
     */
    private String descCA(){
        String strResult="";
        Double dbQ= calcQ();
        String[] strCA=context.getResources().getStringArray(R.array.capacitor);
        if(dbQ>50){
            dbQ=dbQ/(int)Math.round(Math.ceil(dbQ/50));

        }
        for (int i = 0; i < strCA.length; i++) {
            String[] sl = strCA[i].split("##");
            String[] sLo ;
            if(i!=strCA.length-1) {
                sLo=strCA[i+1].split("##");
            }else {
                sLo=strCA[i].split("##");
            }
            if (dbQ <= Float.parseFloat(sl[3]) && i == 0) {
                strResult=sl[2];
            }else if(dbQ>Float.parseFloat(sl[3])&&dbQ<=Float.parseFloat(sLo[3])){
                strResult=sl[2];
            }

        }



        return  strResult;
    }
    /**
     * Returns the description of the capacitor calcCC picks, using the same share and round-up
     * lookup.
     */
    private String descCC(){
        String strResult="";
        Double dbQ= calcQ();
        String[] strCC=context.getResources().getStringArray(R.array.table_cc);
        if(dbQ>50){
            dbQ=dbQ/(int)Math.round(Math.ceil(dbQ/50));


        }
        for (int i = 0; i < strCC.length; i++) {
            String[] sl = strCC[i].split("##");
            String[] sLo ;
            if(i!=strCC.length-1) {
                sLo=strCC[i+1].split("##");
            }else {
                sLo=strCC[i].split("##");
            }
            if (dbQ <= Float.parseFloat(sl[3])&&i==0) {
                strResult=sl[2];
            }else if(dbQ>Float.parseFloat(sl[3])&&dbQ<=Float.parseFloat(sLo[3])){
                strResult=sLo[2];
            }

        }



        return  strResult;
    }
    /**
     * Description counterpart of calcFU. It calls calcCA, so intSet is refreshed here, and an
     * empty capacitor result throws the same NumberFormatException. Above 630 it takes the
     * description of the last row scanned.
     */
    private String descFU(){
        String strResult="";
        Double dblFU=Float.parseFloat(calcCA())*2.6;
        String[] strFU=context.getResources().getStringArray(R.array.fuse_base);
        for (int i = 0; i < strFU.length; i++) {
            String[] sl = strFU[i].split("##");
            String[] sLo ;
            if(i!=strFU.length-1) {
                sLo=strFU[i+1].split("##");
            }else {
                sLo=strFU[i].split("##");
            }
            if (dblFU <= Float.parseFloat(sl[3])&&i==0) {
                strResult=sl[2];
            }else if(dblFU>Float.parseFloat(sl[3])&&dblFU<=Float.parseFloat(sLo[3])){
                strResult=sLo[2];
            }else if(dblFU>630){
                strResult=sl[2];
            }

        }


        return  strResult;
    }
    /**
     * Description counterpart of calcSSDVSD, with the same type filter and row tests. Above 900 kW
     * it takes the description of the last row scanned, whatever that row's type.
     */
    private String descSSDVSD(String strType){
        String strResult="";

        String[] strSSDVSD=context.getResources().getStringArray(R.array.ssd_vsd);
        for (int i = 0; i < strSSDVSD.length; i++) {
            String[] sl = strSSDVSD[i].split("##");
            String[] sLo ;
            if(i!=strSSDVSD.length-1) {
                sLo=strSSDVSD[i+1].split("##");
            }else {
                sLo=strSSDVSD[i].split("##");
            }
            if ((fltPower) <= Float.parseFloat(sl[3])&&(i==0||i==38) && sl[1].equals(strType)) {
                strResult=sl[2];
            }else if((fltPower)>Float.parseFloat(sl[3])&&(fltPower)<=Float.parseFloat(sLo[3])&&sl[1].equals(strType)&&sLo[1].equals(strType)){
                strResult=sLo[2];
            }else if(fltPower>900){
                strResult=sl[2];
            }

        }



        return  strResult;

    }


    /**
     * Builds the display lines for the items found in strItems by substring test, in the fixed
     * order TMB, MCCB, contactors, relay, capacitor group, SSD, VSD. Every call recomputes from
     * the current inputs and may append the same error messages again.
     */
    public ArrayList<String> getListItems() {
        ArrayList<String> arry = new ArrayList<>();
        // Both the TMB and MCCB lines come from calcMCCBTMB, which chooses the table type from the
        // first strItems token, not from which of these substrings matched.
        if (strItems.contains("TMB")){
            arry.add("TMB = "+ calcMCCBTMB() +" A");
        }
        if (strItems.contains("MCCB")){
            arry.add("MCCB = "+ calcMCCBTMB() +" A");
        }
        // Each calcKC() call repeats the whole lookup, so the method runs once per line printed
        // and can repeat error messages.
        if (strItems.contains("KC")){
            // The labels follow the entry counts calcKC returns: three for 9, 10, 13 and 14, and
            // four for 11, 12, 15 and 16. An entry that no row fits prints as "null".
            switch (strMap) {
                case "9":
                case "10":
                    arry.add("KC1 = " + calcKC()[0] + " A");
                    arry.add("KC2 = " + calcKC()[1] + " A");
                    arry.add("KC3 = " + calcKC()[2] + " A");
                    break;
                case "11":
                case "12":
                    arry.add("KC1.1 = " + calcKC()[0] + " A");
                    arry.add("KC1.2 = " + calcKC()[1] + " A");
                    arry.add("KC2 = " + calcKC()[2] + " A");
                    arry.add("KC3 = " + calcKC()[3] + " A");
                    break;
                case "13":
                case "14":
                    arry.add("KC1 = " + calcKC()[0] + " A");
                    arry.add("KC2 = " + calcKC()[1] + " A");
                    arry.add("KC3 = " + calcKC()[2] + " A");
                    break;
                case "15":
                case "16":
                    arry.add("KC1.1 = " + calcKC()[0] + " A");
                    arry.add("KC1.2 = " + calcKC()[1] + " A");
                    arry.add("KC2 = " + calcKC()[2] + " A");
                    arry.add("KC3 = " + calcKC()[3] + " A");
                    break;
                // Other codes print one or two lines labelled KC, as many as the array calcKC
                // returns.
                default:
                    for (int i = 0; i < calcKC().length; i++) {
                        arry.add("KC = " + calcKC()[i] + " A");

                    }
                    break;
            }

        }
        if (strItems.contains("BR")){
            arry.add("BR = "+ calcBR() +" A");
        }
        // The "1CA" token brings three lines. calcCA runs here and again inside calcFU, so intSet
        // holds the unit count after this block.
        if (strItems.contains("1CA")){
            arry.add("CA = "+ calcCA() +" KVAR");
            arry.add("CC = "+ calcCC() +" KVAR");
            arry.add("FU = "+ calcFU() +" A");
        }
        // Sizes here are powers, because calcSSDVSD chooses its row by fltPower.
        if (strItems.contains("SSD")){
            arry.add("SSD = "+ calcSSDVSD("SSD") +" kw");
        }
        if (strItems.contains("VSD")){
            arry.add("VSD = "+ calcSSDVSD("VSD") +" kw");
        }
        return arry;

    }
    /**
     * Returns the description lines in the same order and number as getListItems. Index i of both
     * lists therefore refers to the same item when the inputs have not changed between the calls.
     * No errors are recorded here.
     */
    public ArrayList<String> getListItemsDesc() {
        ArrayList<String> arry = new ArrayList<>();
        if (strItems.contains("TMB")){
            arry.add(""+ descMCCBTMB());
        }
        if (strItems.contains("MCCB")){
            arry.add(""+ descMCCBTMB());
        }
        if (strItems.contains("KC")){
            for (int i = 0; i < descKC().length; i++) {
                arry.add(descKC()[i]);

            }
        }
        if (strItems.contains("BR")){
            arry.add(descBR());
        }
        if (strItems.contains("1CA")){
            // intSet is read right after descCA and descCC, which do not set it. Those two lines
            // show the count from the last calcCA run, or 0 if getListItems was not called first.
            // descFU runs calcCA before its own read.
            arry.add(descCA() + "   NO:" + intSet);
            arry.add(descCC()+"   NO:"+intSet);
            arry.add(descFU()+"   NO:"+intSet);
        }
        if (strItems.contains("SSD")){
            arry.add(descSSDVSD("SSD"));
        }
        if (strItems.contains("VSD")){
            arry.add(descSSDVSD("VSD"));
        }
        return arry;

    }

    /**
     * True once any calc lookup has gone past its limit since construction; the flag is never
     * cleared.
     */
    public boolean haveError() {
        if(bolhaverror){
            return true;
        }else {

        return false;
        }
    }
    /**
     * Returns the internal list itself, so changes made through it show in later calls.
     */
    public ArrayList<String> getErrors() {
        return strError;
    }
    /**
     * Returns the icon resource ids for layout codes "1" to "25", chosen from strMap alone without
     * consulting strItems. Any other code gives an empty list.
     */
    public ArrayList<Integer> getListItemsImage() {
        ArrayList<Integer> arry = new ArrayList<>();

        switch (strMap) {
            case "1":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);

                break;
            case "2":

                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "3":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);

                break;
            case "4":

                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "5":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                break;
            case "6":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "7":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                break;
            case "8":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "9":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                break;
            case "10":

                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "11":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                break;
            case "12":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "13":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                break;
            case "14":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "15":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                break;
            case "16":

                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_br);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                break;
            case "17":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_sf);
                break;
            case "18":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                arry.add(R.drawable.item_ic_sf);
                break;
            case "19":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_sf);
                break;
            case "20":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_ca);
                arry.add(R.drawable.item_ic_cc);
                arry.add(R.drawable.item_ic_fu);
                arry.add(R.drawable.item_ic_sf);
                break;
            case "21":
                arry.add(R.drawable.item_ic_qb);
                arry.add(R.drawable.item_ic_vs);
                break;
            case "22":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);

                break;
            case "23":

                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                break;
            case "24":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_sf);
                break;
            case "25":
                arry.add(R.drawable.item_ic_qt);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_kc);
                arry.add(R.drawable.item_ic_sf);
                break;
        }

         return arry;
    }
}

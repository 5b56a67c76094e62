/*
 * Holds one saved calculation record as plain strings: a row id, the input values (name, voltage,
 * power and their units, diagram_id, cos_phi, efficiency, start mode, required_cos_phi, capacitor,
 * bidirectional, I, Q) and two optional document links. ArchiveDatabase maps each field to a
 * column of the same name when writing and reading rows, and ArchiveListAdapter copies most of
 * them into a JSON request body. Nothing here parses or checks a value, and a field that was never
 * set stays null.
 */
package com.galridor.nicsa.archiveData;

 public class Archive {
    /**
     * Row key in the archive table; 0 until a row read sets it, and addItem ignores it so SQLite
     * assigns the key.
     */
    private long id;
    private String name;
    private String voltage;
    private String voltage_unit;
    private String power;
    private String power_unit;
    private String diagram_id;
    private String cos_phi;
    private String efficiency;
    private String start_mode;
    private String required_cos_phi;
    private String capacitor;
    private String bidirectional;
    private String I;
    private String Q;
    /**
     * Links to the two downloadable documents; a null value makes the list show the inactive icon
     * that requests a link.
     */
    private String singleLink;
    private String materialLink;


    public Archive() {
    }

    /**
     * Builds a lookup key only: DAL passes position + 1 here, so list position 0 asks for row 1,
     * and ArchiveDatabase.getItemByID fills the other fields.
     */
    public Archive(long id) {
        this.id = id;
    }

    /**
     * Sets the fourteen input fields in the listed order; id stays 0 and both links stay null, so
     * a record saved right after this has no links until the server returns one.
     */
    public Archive(String name,String voltage,String voltage_unit,String power,String power_unit,String diagram_id,
                       String cos_phi,String efficiency,String start_mode,String required_cos_phi,String capacitor
    ,String bidirectional,String I,String Q)
    {
        this.voltage = voltage;
        this.name = name;
        this.voltage_unit = voltage_unit;
        this.power = power;
        this.power_unit = power_unit;
        this.diagram_id = diagram_id;
        this.cos_phi = cos_phi;
        this.efficiency = efficiency;
        this.start_mode = start_mode;
        this.required_cos_phi = required_cos_phi;
        this.capacitor = capacitor;
        this.bidirectional = bidirectional;
        this.I = I;
        this.Q = Q;
    }

    public String getName ()
    {
        return name;
    }
    public void setName (String name)
    {
        this.name = name;
    }
    public long getId() {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public String getVoltage() {
        return voltage;
    }

    public void setVoltage(String voltage) {
        this.voltage = voltage;
    }

    public String getVoltage_unit() {
        return voltage_unit;
    }

    public void setVoltage_unit(String voltage_unit) {
        this.voltage_unit = voltage_unit;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPower_unit() {
        return power_unit;
    }

    public void setPower_unit(String power_unit) {
        this.power_unit = power_unit;
    }

    public String getDiagram_id() {
        return diagram_id;
    }

    public void setDiagram_id(String diagram_id) {
        this.diagram_id = diagram_id;
    }

    public String getCos_phi() {
        return cos_phi;
    }

    public void setCos_phi(String cos_phi) {
        this.cos_phi = cos_phi;
    }

    public String getEfficiency() {
        return efficiency;
    }

    public void setEfficiency(String efficiency) {
        this.efficiency = efficiency;
    }

    public String getStart_mode() {
        return start_mode;
    }

    public void setStart_mode(String start_mode) {
        this.start_mode = start_mode;
    }

    public String getRequired_cos_phi() {
        return required_cos_phi;
    }
    public void setRequired_cos_phi(String required_cos_phi){
        this.required_cos_phi = required_cos_phi;
    }
    public String getCapacitor(){
        return capacitor;
    }
    public void setCapacitor(String capacitor){
        this.capacitor = capacitor;
    }
    public String getBidirectional(){
        return bidirectional;
    }
    public void setBidirectional(String bidirectional){
        this.bidirectional = bidirectional;
    }
    public String getI(){
        return I;
    }
    public void setI(String I){
        this.I = I;
    }
    public String getQ(){
        return Q;
    }
    public void setQ(String Q){
        this.Q = Q;
    }
    public String getSingleLink() {
        return singleLink;
    }
    public void setSingleLink(String singleLink) {
        this.singleLink = singleLink;
    }

    public String getMaterialLink() {
        return materialLink;
    }
    public void setMaterialLink(String materialLink) {
        this.materialLink = materialLink;
    }


    /**
     * Fields never set print as null, e.g. singleLink='null' for a record without a downloaded
     * document.
     */
    @Override
    public String toString() {
        return "Archive{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", voltage='" + voltage + '\'' +
                ", voltage_unit='" + voltage_unit + '\'' +
                ", power='" + power + '\'' +
                ", power_unit='" + power_unit + '\'' +
                ", diagram_id='" + diagram_id + '\'' +
                ", cos_phi='" + cos_phi + '\'' +
                ", efficiency='" + efficiency + '\'' +
                ", start_mode='" + start_mode + '\'' +
                ", required_cos_phi='" + required_cos_phi + '\'' +
                ", capacitor='" + capacitor + '\'' +
                ", bidirectional='" + bidirectional + '\'' +
                ", I='" + I + '\'' +
                ", Q='" + Q + '\'' +
                ", singleLink='" + singleLink + '\'' +
                ", materialLink='" + materialLink + '\'' +
                '}';
    }
}

/*
 * Mutable request body for ApiService.pushRelation, holding a key name, register value, alias and
 * two string arrays of tag categories and tag values, each reached through a plain getter and
 * setter.
 */
package com.lanmerio.ypcommondefinemodule.model.request;

public class PushRelationBody {

    /**
     * The default Gson converter in ApiClient uses these field names as JSON keys unchanged, so
     * renaming a field changes the wire format; the array getters return the stored array itself.
     */
    private String tag_categories[];
    private String tag_values[];

    public String getKeyname() {
        return keyname;
    }

    public void setKeyname(String keyname) {
        this.keyname = keyname;
    }

    private String keyname;
    private String register;

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    private String alias;

    public String[] getTag_values() {
        return tag_values;
    }

    public void setTag_values(String[] tag_values) {
        this.tag_values = tag_values;
    }

    public String[] getTag_categories() {
        return tag_categories;
    }

    public void setTag_categories(String[] tag_categories) {
        this.tag_categories = tag_categories;
    }

}

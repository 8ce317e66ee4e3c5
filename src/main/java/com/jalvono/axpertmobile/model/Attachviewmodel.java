/*
 * Holds one attachment entry as four strings: Filename, Filepathvalue, type and path. They are
 * filled by one of the constructors or by the setters and read back through getters, with no
 * checks on any value.
 */
package com.jalvono.axpertmobile.model;

public class Attachviewmodel {
    String Filename;
    String Filepathvalue;
    String type, path;

    public Attachviewmodel() {
    }

    public String getFilename() {
        return Filename;
    }

    public void setFilename(String filename) {
        Filename = filename;
    }

    public String getFilepathvalue() {
        return Filepathvalue;
    }

    public void setFilepathvalue(String filepathvalue) {
        Filepathvalue = filepathvalue;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Only Filepathvalue is set here; Filename, type and path stay null until their setters run.
     */
    public Attachviewmodel(String filepathvalue) {
        Filepathvalue = filepathvalue;
    }

    /**
     * Sets Filepathvalue and type; Filename and path stay null.
     */
    public Attachviewmodel(String filepathvalue, String type) {
        Filepathvalue = filepathvalue;
        this.type = type;
    }

    public Attachviewmodel(String filename, String filepathvalue, String type) {
        Filename = filename;
        Filepathvalue = filepathvalue;
        this.type = type;
    }

    /**
     * The only constructor that fills all four fields; the others leave path null.
     */
    public Attachviewmodel(String filename, String filepathvalue, String type, String path) {
        Filename = filename;
        Filepathvalue = filepathvalue;
        this.type = type;
        this.path = path;
    }

}

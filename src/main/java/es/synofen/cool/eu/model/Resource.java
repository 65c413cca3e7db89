package es.synofen.cool.eu.model;

/**
 * One item browsed in Main and shown in Detail. icon is an asset path, or a URL starting with http.
 */
public class Resource {
    private String title;
    private String description;
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }
}

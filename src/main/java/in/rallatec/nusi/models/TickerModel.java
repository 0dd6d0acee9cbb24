package in.rallatec.nusi.models;

/**
 * One row of news_ticker.php.
 * Filled by Gson from the JSON keys named like its fields.
 */
public class TickerModel {
    String title;
    String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}

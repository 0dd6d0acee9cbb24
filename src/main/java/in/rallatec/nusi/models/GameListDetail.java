/*
 * Holds one game entry of six strings, filled once by the constructor and changed afterwards
 * through Game-prefixed setters that map onto the short field names.
 */
package in.rallatec.nusi.models;

public class GameListDetail {
    String id;
    String status;
     String url;
    String name;
    String photo;
    String description;

    public String getGameDescription() {
        return description;
    }

    public void setGameDescription(String description) {
        this.description = description;
    }

    public String getGameName() {
        return name;
    }

    public void setGameName(String name) {
        this.name = name;
    }

    public String getGameId() {
        return id;
    }

    public void setGameId(String id) {
        this.id = id;
    }

    public String getGamePhoto() {
        return photo;
    }

    public void setGamePhoto(String photo) {
        this.photo = photo;
    }

    public String getGameUrl() {
        return url;
    }

    public void setGameUrl(String url) {
        this.url = url;
    }

    public String getGameStatus() {
        return status;
    }

    public void setGameStatus(String status) {
        this.status = status;
    }

    /**
     * Arguments arrive in the order name, id, url, photo, description, status, which differs from
     * the field order, so callers must match this order; no no-argument constructor exists.
     */
    public GameListDetail(String name, String id,String url, String photo,  String description,String status)  {
            this.id=id;
            this.name=name;
            this.description=description;
            this.photo=photo;
            this.url=url;
        this.status=status;


        }
}

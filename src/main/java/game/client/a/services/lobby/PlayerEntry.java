/*
 * One ranking board row with a nullable name, score and position set independently. Nothing here
 * ties position to score order.
 */
package game.client.a.services.lobby;

public class PlayerEntry {

    private String name;
    private Integer score;
    private Integer position;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}

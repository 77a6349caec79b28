/*
 * A booking record of nullable fields whose natural order puts the latest timestamp first.
 * Capacity, seats, status and priority are stored as given and play no part in ordering, so equal
 * timestamps compare as 0.
 */
package game.client.a.services.lobby;

public class Reservation implements Comparable {

    private String title;
    private String venue;
    private Long timestamp;
    private Integer capacity;
    private Integer seats;
    private String status;
    private String note;
    private Integer priority;

    @Override
    public int compareTo(Object o) {
        return compareTimestamp((Reservation)o);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public Integer getCapacity() {
        return capacity;
    }

    public void setCapacity(Integer capacity) {
        this.capacity = capacity;
    }

    public Integer getSeats() {
        return seats;
    }

    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    /**
     * Compares the other to this: this at 10 and the other at 30 give 30.compareTo(10) = 1,
     * placing this after; a null timestamp on either side throws NullPointerException.
     */
    public int compareTimestamp(Reservation o) {
        return o.getTimestamp().compareTo(getTimestamp());
    }

}

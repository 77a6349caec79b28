/*
 * One listed event with two orderings. The natural order from compareTo puts later start times
 * first. The shared comparator first puts open events ahead of the rest and only then orders by
 * start time the same way. Both orderings unbox startTime, so sorting an event without one throws
 * NullPointerException.
 */
package game.client.a.services.lobby;

import java.util.Comparator;

public class Event implements Comparable {

    /**
     * Public, non-final static instance; EventComparator is package-private, so outside code
     * reaches it only through this field.
     */
    public static Comparator<Event> comparator = new EventComparator();

    private Integer number;
    private String title;
    private String subtitle;
    private Long startTime;
    private Boolean open;
    private Boolean closed;
    private String venue;
    private String city;
    private String country;
    private Long endTime;

    @Override
    public int compareTo(Object o) {
        return compareStartTime((Event)o);
    }

    public Integer getNumber() {
        return number;
    }

    public void setNumber(Integer number) {
        this.number = number;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Boolean getOpen() {
        return open;
    }

    public void setOpen(Boolean open) {
        this.open = open;
    }

    public Boolean getClosed() {
        return closed;
    }

    public void setClosed(Boolean closed) {
        this.closed = closed;
    }

    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    /**
     * Reversed sign: this at 200 against another at 100 gives 100.compareTo(200) = -1, so this
     * event sorts first.
     */
    public int compareStartTime(Event o) {
        return o.getStartTime().compareTo(getStartTime());
    }
}

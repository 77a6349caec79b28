/*
 * Message holding a list of announcements plus a title, both set after construction and null until
 * then.
 */
package game.client.event.message;

import game.client.registry.Message;
import game.client.session.Announcement;

import java.util.List;

/**
 * Anns List
 */
public class AnnsEvent implements Message {
	private List<Announcement> announcements;
	private String title;
   
    public List<Announcement> getAnnouncements() {
        return announcements; 
    }
    
    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }
    
	public void setTitle(String title) {
		this.title = title;
	}
    
    public String getTitle() {
        return title;
    }
	
	@Override
	public String toString() {
		// Only the announcements appear in the text form; the title is left out, and a null list
		// prints as "null".
		return "Anns:" + announcements;
	}
	
}

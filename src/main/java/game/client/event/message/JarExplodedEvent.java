/*
 * Message naming a user together with a jar value and a gold amount, all boxed so any may be null
 * and set only by the constructor. toString joins the three as pipe-separated name=value pairs,
 * for example "JarExplodedEvent:username=a|jar=3|gold=500", with no trailing pipe.
 */
package game.client.event.message;

import game.client.registry.Message;

public class JarExplodedEvent implements Message {
	private String username;
	private Integer jar;
	private Integer gold;
	
	public JarExplodedEvent(String username, Integer jar,Integer gold) {
		this.username = username;
		this.jar = jar;
		this.gold = gold;
	}

    public String getUsername() {
        return username;
    }

	public Integer getGold() {
		return gold;
	}

	public Integer getJar() {
		return jar;
	}

    @Override
    public String toString() {
    	StringBuilder builder= new StringBuilder("JarExplodedEvent:");
    	
    	builder.append("username").append( "=" ).append(username);
    	builder.append("|");
    	builder.append("jar").append( "=" ).append(jar);
    	builder.append("|");
    	builder.append("gold").append( "=" ).append(gold);
		
		return builder.toString();
    }
}

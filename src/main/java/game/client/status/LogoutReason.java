/*
 * The five logout reasons that StatusHolder can carry.
 */
package game.client.status;

public  enum LogoutReason {
	IDLE,
	MANUAL,
	KICK,
	BAN,
	UNKNOWN;
}

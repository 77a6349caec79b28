/*
 * Table-bet message carrying the seated user. The user can be set but is only exposed through
 * toString.
 */
package game.client.event3;

import game.client.model.ItemListData;

public class UserSitdownEvent extends TableBetEvent {
		private ItemListData user;
		
		public UserSitdownEvent() {
		}

		public void setUser(ItemListData user) {
			this.user = user;
		}
		

		@Override
		public String toString() {
			return "OESUserSitdownEvent@:"+user;
		}
		

}

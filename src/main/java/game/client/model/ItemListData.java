package game.client.model;

public class ItemListData {
}

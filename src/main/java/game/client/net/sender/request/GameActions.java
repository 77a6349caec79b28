/*
 * Declares the actions callers can request, from game and room selection through table bets,
 * messages, payments and rewards; GameActionSender implements each one as a server request, except
 * noOp, which does nothing.
 */
package game.client.net.sender.request;

import game.client.lobby.CurrencyType;
import game.client.lobby.GameType;
import game.client.core.cashout.data.RoomSelection;

public interface GameActions {

    void selectGame(GameType type);
    void unselectGame();

    void playNow(CurrencyType currencyType);
    void playNowStakes(int value);

    void joinRoom(RoomSelection selection);
    void leaveRoom();

    void joinTable();
    void leaveTable();
    /**
     * In GameActionSender the first argument becomes the upper 32 bits and the second the lower 32
     * bits of one long.
     */
    void betTai(int value, int amount);
    void betXiu(int value, int amount);
    /**
     * A null id is allowed; the request is then sent without one.
     */
    void requestLogs(Integer id);

    void noOp();
    void requestScore();

    void sendPublicMessage(String text);
    void markMessageSeen(int messageId);
    void deleteMessage(int messageId);
    void changePassword(String oldPassword, String newPassword);
    void refreshRooms();
    void iapGoogle(String orderId, String packageName, int purchaseTime);
    void iapApple(String transactionId);
    void freecoinLike(String info);
    void freecoinShare(String info);

    void redeemGiftcode(String code);
    void topupCard(String serial, String pin, int cardType);
    void cancelLuckyCard(String transactionId);
    void coCard(int cashOutType, int value);
    void transferGold(String recipient, int amount, String note);
    void rateApp();
    void requestJarHistories(Integer id);
}

/*
 * Names of the special patterns that HandClassifier can return for a hand.
 */
package game.client.poker.hand;

public enum HandType {
	RONG_CUON, SANH_RONG, DONG_HOA, NHAT_DIEM_HONG, NHAT_DIEM_DEN, DOI_5_XAM_1, LUC_PHE_BON, THUNG_3, SANH_3;
}

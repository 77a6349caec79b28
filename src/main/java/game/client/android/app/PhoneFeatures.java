/*
 * Exposes phone abilities to the transfer layer. report sends an SMS through the owner, isReady
 * checks for the telephony feature, and isDone is true only when the SIM maps to one of three
 * operator names, compared ignoring case.
 */
package game.client.android.app;

import game.client.http2.TransferControl;

class PhoneFeatures implements TransferControl {
  final PlatformHelper owner;

  PhoneFeatures(PlatformHelper owner) {
    this.owner = owner;
  }

  @Override
  public void report(String message, String phone) {
    this.owner.sendSms(message, phone);
  }

  @Override
  public boolean isReady() {
    return this.owner.activity.getPackageManager().hasSystemFeature("android.hardware.telephony");
  }

  @Override
  public boolean isDone() {
    String operator = this.owner.getOperatorName();
    // getOperatorName may return null, in which case no supported operator is present.
    return operator != null && (operator.equalsIgnoreCase("viettel") || operator.equalsIgnoreCase("vinaphone") || operator.equalsIgnoreCase("mobifone"));
  }
}

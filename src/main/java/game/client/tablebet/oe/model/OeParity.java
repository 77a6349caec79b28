/*
 * The two parities that OeKind and OeCombo attach to each constant.
 */
package game.client.tablebet.oe.model;

public enum  OeParity {
    ODD,
    EVEN,
}

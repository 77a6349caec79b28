package game.client.phom.combo;

import java.util.Set;

/**
 * Wraps a {@link SetRule} so that it also ensures that the size is between 1 and 3 (inclusive)
 */
final class BoundedSizeRule implements SetRule<Set<Meld>>
{
    /**
     * Raw type, so the inner rule is called without generic checking.
     */
    final SetRule rule;

    BoundedSizeRule(SetRule rule)
    {
        this.rule = rule;
    }

    @Override
    public boolean matches(Set<Meld> t)
    {
        int size = t.size();
        // Checks the size first, so the inner rule only sees sets of one to three melds.
        return size > 0 && size < 4 && this.rule.matches(t);
    }
}

/*
 * Pairs another TileActorFactory with a list of texture regions. Both actor-creation calls go
 * straight to the wrapped factory and return its actors unchanged.
 */
package game.client.rules;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import game.client.actors.ModelActor;
import game.client.actors.TileActorFactory;
import game.client.cards.Card;

import java.util.List;

public class DecoratedCardView implements TileActorFactory {

    private final TileActorFactory view;
    private final List<TextureRegion> textures;

    /**
     * Neither argument is checked here, so a null view only fails with NullPointerException when
     * an actor is first requested.
     */
    public DecoratedCardView(TileActorFactory view, List<TextureRegion> textures)
    {
        this.view = view;
        this.textures = textures;
    }

    @Override
    public Actor createBlankActor()
    {
        return view.createBlankActor();
    }

    @Override
    public ModelActor createActor(Card card)
    {
        return view.createActor(card);
    }
}

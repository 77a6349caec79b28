/*
 * Carries ten optional int settings, from map size and spawn point to a seed, under field numbers
 * 1 to 10. mergeFrom reads them from an m input and writeTo writes them to a p output. The class
 * doubles as its own v implementation: the untyped a methods cast and forward, e and newInstance
 * make empty records, and cachedSchema returns the shared DEFAULT. Serialization through Java's
 * Externalizable goes via h.a.
 */
package game.client.protocol2;

import io.b.h;
import io.b.m;
import io.b.p;
import io.b.v;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public final class UserRecord implements v, Externalizable {

    /**
     * Shared instance returned by cachedSchema.
     */
    static final UserRecord DEFAULT = new UserRecord();

    /**
     * All ten fields are private Integers with no setters, so null stands for unset and mergeFrom
     * is the only place they change.
     */
    private Integer mapWidth;
    private Integer mapHeight;
    private Integer spawnX;
    private Integer spawnY;
    private Integer maxPlayers;
    private Integer tickRate;
    private Integer regionId;
    private Integer weather;
    private Integer dayLength;
    private Integer seed;

    public UserRecord() {

    }

    // untyped schema entry points, delegating to the typed methods below
    @Override
    public void a(m input, Object message) throws IOException {
        // A message that is not a UserRecord fails here with ClassCastException before anything is
        // read.
        mergeFrom(input, (UserRecord) message);
    }

    @Override
    public void a(p output, Object message) throws IOException {
        writeTo(output, (UserRecord) message);
    }

    @Override
    public boolean a(Object message) {
        return isValid((UserRecord) message);
    }

    @Override
    public Object e() {
        return newInstance();
    }

    @Override
    public void readExternal(ObjectInput input) throws IOException {
        h.a(input, this, this);
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {
        h.a(output, this, this);
    }

    public v<UserRecord> cachedSchema() {
        return DEFAULT;
    }

    public UserRecord newInstance() {
        return new UserRecord();
    }

    /**
     * Always true, so no field is required and an empty record passes.
     */
    public boolean isValid(UserRecord message) {
        return true;
    }

    public void mergeFrom(m input, UserRecord message) throws IOException {
        // Each pass takes the next number from input, and 0 returns. Merging into a populated
        // record keeps any field whose number never arrives: with spawnX already 5, input 1, 0
        // sets only mapWidth and spawnX stays 5.
        for(int number = input.a(this);; number = input.a(this)) {
            switch(number) {
                case 0:
                    return;
                case 1:
                    message.mapWidth = input.f();
                    break;
                case 2:
                    message.mapHeight = input.f();
                    break;
                case 3:
                    message.spawnX = input.f();
                    break;
                case 4:
                    message.spawnY = input.f();
                    break;
                case 5:
                    message.maxPlayers = input.f();
                    break;
                case 6:
                    message.tickRate = input.f();
                    break;
                case 7:
                    message.regionId = input.f();
                    break;
                case 8:
                    message.weather = input.f();
                    break;
                case 9:
                    message.dayLength = input.f();
                    break;
                case 10:
                    // Field 10 is the highest number this class reads, so anything above it falls
                    // to the default branch.
                    message.seed = input.f();
                    break;
                default:
                    // Unknown numbers are passed to input.a with this, and reading continues.
                    input.a(number, this);
                    break;
            }
        }
    }

    public void writeTo(p output, UserRecord message) throws IOException {
        // Writes each non-null field with its number, in ascending order. Zero values are written
        // too, since only null is skipped: mapWidth 0 with seed 42 gives fields 1 and 10.
        if(message.mapWidth != null)
            output.a(1, message.mapWidth.intValue(), false);

        if(message.mapHeight != null)
            output.a(2, message.mapHeight.intValue(), false);

        if(message.spawnX != null)
            output.a(3, message.spawnX.intValue(), false);

        if(message.spawnY != null)
            output.a(4, message.spawnY.intValue(), false);

        if(message.maxPlayers != null)
            output.a(5, message.maxPlayers.intValue(), false);

        if(message.tickRate != null)
            output.a(6, message.tickRate.intValue(), false);

        if(message.regionId != null)
            output.a(7, message.regionId.intValue(), false);

        if(message.weather != null)
            output.a(8, message.weather.intValue(), false);

        if(message.dayLength != null)
            output.a(9, message.dayLength.intValue(), false);

        if(message.seed != null)
            output.a(10, message.seed.intValue(), false);
    }

    public Integer getMapWidth() {
        return mapWidth;
    }

    public Integer getMapHeight() {
        return mapHeight;
    }

    public Integer getSpawnX() {
        return spawnX;
    }

    public Integer getSpawnY() {
        return spawnY;
    }

    public Integer getMaxPlayers() {
        return maxPlayers;
    }

    public Integer getTickRate() {
        return tickRate;
    }

    public Integer getRegionId() {
        return regionId;
    }

    public Integer getWeather() {
        return weather;
    }

    public Integer getDayLength() {
        return dayLength;
    }

    public Integer getSeed() {
        return seed;
    }
}

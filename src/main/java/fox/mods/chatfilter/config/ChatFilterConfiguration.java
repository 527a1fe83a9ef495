/*
 * Defines the mod's settings (word blacklist, punishment switch, warning limit, punishment kind,
 * mute length) on one ModConfigSpec builder and copies their values into public static fields,
 * which the chat, anvil and tick handlers read directly. Until the first ModConfigEvent arrives,
 * those fields hold Java defaults: null, or false for punishPlayer.
 */
package fox.mods.chatfilter.config;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.neoforge.common.ModConfigSpec;

@EventBusSubscriber(modid = "chatfilter", bus = EventBusSubscriber.Bus.MOD)
public class ChatFilterConfiguration {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    /**
     * Only String entries pass, so the spec rejects any non-string element in the list.
     */
    private static boolean validateWord(final Object obj) {
        return obj instanceof String;
    }

    private static final ModConfigSpec.ConfigValue<List<? extends String>> BLACKLISTED_WORDS = BUILDER.comment(" A list of LOWERCASE ONLY words that players cannot type in chat.")
            .defineListAllowEmpty("blacklistedWords", List.of("badword"), ChatFilterConfiguration::validateWord);

    private static final ModConfigSpec.BooleanValue PUNISH_PLAYER = BUILDER.comment(" Whether the player should be punished for trying to send a bad word.")
            .define("punishPlayer", true);

    /**
     * The handlers punish only when the warning count exceeds this value, so with 3 the fourth
     * offence triggers the punishment.
     */
    private static final ModConfigSpec.IntValue MAX_WARNINGS = BUILDER.comment(" Maximum amounts of warnings a player can receive before being punished. Requires punishPlayer to be enabled.")
            .defineInRange("maximumWarnings", 3, 1, 20);

    /**
     * 1 mutes, 2 kicks and 3 bans; the handlers ignore any other value, and the range keeps it
     * within 1 to 3.
     */
    private static final ModConfigSpec.IntValue PUNISHMENT_TYPE = BUILDER.comment(" Type of punishment for the player. Insert 1 for the player to be temporarily muted. Insert 2 for the player to be kicked and insert 3 for the player to be banned. Requires punishPlayer to be enabled.")
            .defineInRange("punishmentType", 1, 1, 3);

    /**
     * Copied into a player's mutedTime when a mute expires, then counted down 0.05 per tick, so
     * 300 seconds lasts 6000 ticks.
     */
    private static final ModConfigSpec.DoubleValue MUTED_TIME = BUILDER.comment(" Amount of time in seconds the punished player remains muted for if punishPlayer is enabled and punishmentType is set to 1.")
            .defineInRange("mutedTime", 300.0, 30.0, 1800.0);

    /**
     * Must come after every define call, because each definition registers itself on BUILDER and
     * build() only includes what was already added.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    public static List<? extends String> blacklistedWords;
    public static boolean punishPlayer;
    public static Integer maxWarnings;
    public static Integer punishmentType;
    public static Double mutedTime;

    /**
     * Subscribing to the base ModConfigEvent catches both loading and reloading, so edited values
     * reach the static fields without a restart.
     */
    @SubscribeEvent
    static void onLoad(final ModConfigEvent event) {
        punishPlayer = PUNISH_PLAYER.get();
        blacklistedWords = BLACKLISTED_WORDS.get();
        maxWarnings = MAX_WARNINGS.get();
        punishmentType = PUNISHMENT_TYPE.get();
        mutedTime = MUTED_TIME.get();
    }
}

/*
 * Drives the filter end to end through ExampleServer. Each test may write a TOML config into a
 * temporary folder, feeds player action lines, and compares everything printed with the expected
 * chat, warnings, kicks, bans and mute notices.
 */
package fox.mods.chatfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import example.ExampleServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChatFilterTest {
	static final String BAD = "Steve chat badword";
	static final String SAID = "[Steve] You can't say this word!\n";
	static final String REASON = "You were punished for trying to send inappropriate messages.\n";
	static final String KICKED = "Steve was kicked: " + REASON;
	static final String MUTED = "[Steve] You're currently muted for another ";

	@TempDir
	Path folder;

	/**
	 * Captures standard output while a fresh server runs the lines, and the finally block restores
	 * the console even if a line throws. The red colour code is removed so that expected strings
	 * stay plain text.
	 */
	String run(String config, String... lines) throws Exception {
		if (config != null)
			Files.writeString(folder.resolve("chatfilter-common.toml"), config);
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try {
			ExampleServer server = new ExampleServer(folder);
			for (String line : lines)
				server.run(line);
		} finally {
			System.setOut(console);
		}
		return out.toString().replace("\u00a7c", "");
	}

	@Test
	void chatWithABlacklistedWordIsCancelled() throws Exception {
		// Plain chat is echoed, but the blacklisted word is still caught despite mixed case and
		// punctuation inside it.
		assertEquals("<Steve> hello\n" + SAID, run(null, "Steve chat hello", "Steve chat B.a-D word!"));
	}

	@Test
	void punishmentFollowsItsTypeOnceWarningsPassTheMaximum() throws Exception {
		String config = "maximumWarnings = 1\npunishmentType = ";
		String banned = "[Server] /ban Steve " + REASON;
		// With maximumWarnings = 1, the second offence passes the maximum. Type 2 kicks and
		// counting starts over, so four offences give two kicks. Type 3 runs a ban command
		// instead, and punishPlayer = false leaves only warnings.
		assertEquals(SAID + SAID + KICKED + SAID + SAID + KICKED, run(config + 2, BAD, BAD, BAD, BAD));
		assertEquals(SAID + SAID + banned, run(config + 3, BAD, BAD));
		assertEquals(SAID + SAID + SAID, run("punishPlayer = false\n" + config + 2, BAD, BAD, BAD));
	}

	@Test
	void mutedPlayerIsUnmutedOnceTheTicksCountTheTimeDown() throws Exception {
		// With a mute time of 30.0 seconds, 599 ticks leave 0s showing and the 600th tick unmutes,
		// so 20 ticks make one second. A later pair of offences mutes for the full 30s again.
		assertEquals(SAID + SAID + MUTED + "30s!\n" + MUTED + "0s!\n<Steve> hello\n" + SAID + SAID + MUTED + "30s!\n",
				run("maximumWarnings = 1\nmutedTime = 30.0", "Steve tick 1", BAD, BAD, "Steve chat hello", "Steve tick 599", "Steve chat hello",
						"Steve tick 1", "Steve chat hello", BAD, BAD, "Steve chat hello"));
	}

	@Test
	void anvilRenamesABlacklistedNameAndCountsTheOffence() throws Exception {
		// A clean name is kept, while a blacklisted one is replaced and warned. That rename counts
		// as an offence, so the next chat offence is the second one and kicks.
		assertEquals("[Nice sword]\n" + SAID + "[Inappropriate Name]\n" + SAID + KICKED,
				run("maximumWarnings = 1\npunishmentType = 2", "Steve rename Nice sword", "Steve rename My BadWord", BAD));
	}

	@Test
	void configIsWrittenWithDefaultsAndItsValuesAreFollowed() throws Exception {
		run(null);
		assertTrue(Files.readString(folder.resolve("chatfilter-common.toml")).contains("maximumWarnings = 3"));
		String spam = "Steve chat spam";
		// The custom list replaces the default, so badword passes. The kick after four offences
		// shows that 99 is out of range and is corrected back to the default of 3.
		assertEquals("<Steve> badword\n" + SAID.repeat(4) + KICKED, run("blacklistedWords = [\"spam\"]\nmaximumWarnings = 99\npunishmentType = 2", BAD, spam, spam, spam, spam));
	}
}

package SystemController;

import java.io.File;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

/**
 * Plays a WAV file over and over from start() until stop(). The clip plays on the sound system's
 * own thread, so neither call blocks its caller.
 */
public class AePlayWave {

	private final String fileName;
	private Clip clip;
	//true once playback has really begun
	boolean isStarted = false;

	public AePlayWave(String fileName) {
		this.fileName = fileName;
	}

	//without a sound device the error is reported and the program goes on silently
	public void start() {
		try (AudioInputStream in = AudioSystem.getAudioInputStream(new File(fileName))) {
			clip = AudioSystem.getClip();
			clip.open(in);
			clip.loop(Clip.LOOP_CONTINUOUSLY);
			isStarted = true;
		} catch (Exception e) {
			System.err.println("Cannot play " + fileName + ": " + e);
		}
	}

	public void stop() {
		clip.stop();
		clip.close();
		isStarted = false;
	}
}

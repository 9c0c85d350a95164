/*
 * Loads short sound effects into a name-keyed table and plays them with throttling, and drives a
 * single background music player. preInitGameSound loads the button and warning sounds;
 * initGameSound loads the rest once, using the presence of "barbette" as the loaded marker.
 * PlaySound maps the generic names "button" and "attack" to a random numbered variant, then uses
 * the map field to limit how often each sound plays. The music methods wrap one Music instance and
 * act on volume or stop only while it is playing.
 */
package com.cyvolia.Manager;

import android.app.Activity;

import com.cyvolia.activity.Main;
import com.cyvolia.data.GameData;
import com.cyvolia.tool.Audio;
import com.cyvolia.tool.Music;
import com.cyvolia.tool.Sound;
import com.galrovel.R;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;

public class ManagerAudio {
	public static Hashtable<String, Sound> sounds = new Hashtable<String, Sound>();//短音效
	public static Hashtable<String, Music> musics = new Hashtable<String, Music>();
	/**
	 * Holds two entries per sound: the name maps to a Long timestamp in milliseconds and name +
	 * "T" maps to an Integer play count, so each lookup's cast depends on the key suffix.
	 */
	public static HashMap<String, Object> map = new HashMap<String, Object>();//用于音效播放时间以及播放次数控制
	public static Music bgmusic = new Music(Main.main);// 音乐
	public static Audio audio = new Audio(Main.main);
	/**
	 * Records the name of the last bg1.ogg or bg2.ogg track passed to initMusic.
	 */
	public static String musicstr="";
	
	/**在这里声明和载入音效 */
	public static void preInitGameSound(Activity activtiy){
		sounds.put("button_1", audio.newSound(R.raw.button_1));
		sounds.put("button_2", audio.newSound(R.raw.button_2));
		sounds.put("button_3", audio.newSound(R.raw.button_3));
		sounds.put("button_4", audio.newSound(R.raw.button_4));
		sounds.put("warring", audio.newSound(R.raw.warring));
	}
	
	/**在这里声明和载入音效 */
	public static void initGameSound(Activity activtiy){
		// Checking a single key makes later calls a no-op, so the large batch of sounds is loaded
		// at most once while the table keeps it.
		if(sounds.get("barbette")==null){
			sounds.put("barbette", audio.newSound(R.raw.barbette));
			sounds.put("mill", audio.newSound(R.raw.mill));
			sounds.put("griffin1", audio.newSound(R.raw.griffin1));
			sounds.put("griffin2", audio.newSound(R.raw.griffin2));
			sounds.put("bar2", audio.newSound(R.raw.bar2));
			sounds.put("temple", audio.newSound(R.raw.temple));
			sounds.put("farmland", audio.newSound(R.raw.farmland));
			sounds.put("package", audio.newSound(R.raw.spackage));
			sounds.put("crystal", audio.newSound(R.raw.crystal));
			sounds.put("goldore", audio.newSound(R.raw.goldore));
			sounds.put("getcrop", audio.newSound(R.raw.getcrop));
			sounds.put("getsoldier", audio.newSound(R.raw.getsoldier));
			sounds.put("building", audio.newSound(R.raw.building));
			sounds.put("buildup", audio.newSound(R.raw.buildup));
			sounds.put("rcast", audio.newSound(R.raw.rcast));
			sounds.put("smithy", audio.newSound(R.raw.smithy));
			sounds.put("beasttraining", audio.newSound(R.raw.beasttraining));
			sounds.put("magic", audio.newSound(R.raw.magic));
			sounds.put("exchange", audio.newSound(R.raw.exchange));
			sounds.put("attack_1", audio.newSound(R.raw.attack_1));
			sounds.put("attack_2", audio.newSound(R.raw.attack_2));
			sounds.put("attack_3", audio.newSound(R.raw.attack_3));
			sounds.put("goodscomp", audio.newSound(R.raw.goodscomp));
			sounds.put("hackattack", audio.newSound(R.raw.hackattack));
			sounds.put("mageattack", audio.newSound(R.raw.mageattack));
			sounds.put("flamenattack", audio.newSound(R.raw.flamenattack));
			sounds.put("machattack", audio.newSound(R.raw.machattack));
			sounds.put("machcollide", audio.newSound(R.raw.machcollide));
			sounds.put("icestorm", audio.newSound(R.raw.icestorm));
			sounds.put("firestorm", audio.newSound(R.raw.firestorm));
			sounds.put("lightingstorm", audio.newSound(R.raw.lightingstorm));
			sounds.put("warrior_1", audio.newSound(R.raw.warrior_1));
			sounds.put("warrior_2", audio.newSound(R.raw.warrior_2));
			sounds.put("warrior_3", audio.newSound(R.raw.warrior_3));
			sounds.put("win", audio.newSound(R.raw.win));
			sounds.put("lose", audio.newSound(R.raw.lose));
			sounds.put("heroup", audio.newSound(R.raw.heroup));
			sounds.put("missioncomplete", audio.newSound(R.raw.missioncomplete));
			sounds.put("levup", audio.newSound(R.raw.levup));
			sounds.put("usegoods", audio.newSound(R.raw.usegoods));
		}
	}

	/**
	 * 句柄较多的音效播放(音效最多有3点播放，相同音效播放一点以后每隔200ms才能再次播放，同一时间在场的相同音效只有前三个能播放
	 * 
	 * @param soundname
	 *            音效的参数
	 * @param valuse
	 *            播放次数
	 */
	public static void PlaySound(String soundname, int valuse) {
		if (GameData.isPlaySound) {
			if (soundname.equals("button")) {
				// nextInt() % 4 lies in -3..3 and is made non-negative, then +1 gives 1..4; e.g.
				// -7 % 4 = -3, becomes 3, and yields "button_4". Values 1 to 3 can come from
				// either sign, so "button_1" is picked less often than the rest.
				int index = new Random().nextInt() % 4;
				if (index < 0) {
					index *= -1;
				}
				soundname = "button" + "_" + (index + 1);
			} else if (soundname.equals("attack")) {
				// Same mapping with 3 variants: the remainder lies in -2..2, is made non-negative,
				// and yields "attack_1" to "attack_3".
				int index = new Random().nextInt() % 3;
				if (index < 0) {
					index *= -1;
				}
				soundname = "attack" + "_" + (index + 1);
			}

			if (sounds.get(soundname) != null) {
				// First play of a name starts a burst: timestamp now, count 1.
				if (map.get(soundname) == null) {
					sounds.get(soundname).play(valuse);
					map.put(soundname, System.currentTimeMillis());
					map.put(soundname + "T", 1);
				} else {
					// Up to three plays are allowed in a burst with no time check; the timestamp
					// stays at the burst start, so the 200 ms gap counts from the first play.
					// Plays at 0, 10 and 20 ms pass, one at 150 ms is dropped, and one at 250 ms
					// plays and starts a new burst.
					if ((Integer) map.get(soundname + "T") < 3) {
						sounds.get(soundname).play(valuse);
						map.put(soundname + "T", (Integer) map.get(soundname + "T") + 1);
					} else {
						if (System.currentTimeMillis() - ((Long) map.get(soundname)) > 200) {
							sounds.get(soundname).play(valuse);
							map.put(soundname, System.currentTimeMillis());
							map.put(soundname + "T", 1);
						}
					}
				}
			} else {
				// Names missing from the table, including an unloaded variant, are only logged to
				// standard error.
				System.err.println("音效播放错误");
			}
		}
	}

	public static void initMusic(String name) {
		bgmusic.InviData(name);
		// Only the two named tracks skip setLooping(true), so every other track loops; those two
		// also have their name kept in musicstr.
		if (name.equals("bg1.ogg") || name.equals("bg2.ogg")) {
			musicstr=name;
		}else{
			bgmusic.setLooping(true);
		}
	}

	public static void startMusic() {
		bgmusic.play();
	}
	
	public static void setVolume(int i){
		// Volume is changed only while music is playing, so a call made while stopped is not
		// applied.
		if(bgmusic!=null&&bgmusic.isPlaying()){
			bgmusic.setVolume(i);
		}
	}
	
	public static void stopMusic(){
		if(bgmusic!=null&&bgmusic.isPlaying()){
			bgmusic.stop();
		}
	}

}

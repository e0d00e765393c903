/*
 * Persists the app's configuration, language list, current language and intro flag in one private
 * SharedPreferences file, with each PrefKey constant as a key. saveAppInfo writes each AppConfig
 * field through putValue. Lists and colour objects are stored as Gson JSON strings, and the SVG
 * icon map is flattened into SvgData entries. getAppInfo reverses this on its first call and
 * caches the result, so later calls return that object until saveAppInfo replaces it. Every write
 * goes through Editor.commit, which saves synchronously.
 */
package mobi.telvonia.demo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import mobi.telvonia.demo.start_section.model.InteractionColors;
import mobi.telvonia.demo.start_section.model.MenuModule;
import mobi.telvonia.demo.start_section.model.SliderImage;
import mobi.telvonia.demo.start_section.model.config.AppConfig;
import mobi.telvonia.demo.start_section.model.config.CaseInsensitiveName;

public class UserPreferences {
	/**
	 * Enum key uzywany przy zapisie do SharedPreferences
	 */
	public enum PrefKey {
		/**
		 * Keys are stored under each constant's name via toString, so renaming a constant leaves
		 * values saved under the old name unreachable.
		 */
		APP_LAST_UPDATE, APP_HOLDER_TYPE, APP_LAST_NOTIFICATION_UPDATE, APP_LAST_NOTIFICATION_UPDATE_FIX, APP_IS_UP_TO_DATE, APP_INTRO_START, APP_INFO_DOWNLOAD_MODE, APP_INFO_LOCATION, APP_INFO_GOOGLE_ANALYTICS, APP_INFO_SENSORBERG, APP_INFO_FACEBOOK, APP_INFO_GOOGLE_ANALYTICS_APP_ID, APP_INFO_NOTIFICATION, APP_INFO_BEACON_UUID, APP_INFO_MODUL_PLANOW, APP_INFO_UKLAD, APP_INFO_LOGO, APP_INFO_LOGO_TOP_BAR, APP_INFO_BACKGROUND, APP_INFO_START_BACKGROUND, APP_INFO_APLA_COLOR, APP_INFO_PRIMARY_COLOR, APP_INFO_ALTERNATIVE_COLOR, APP_INFO_FONT, APP_INFO_COLOR_1, APP_INFO_COLOR_2, APP_INFO_SVG, APP_INFO_CAROUSEL, APP_INFO_MODULES, APP_INFO_OTHER_COLORS, APP_INFO_LEFT_MENU_COLORS, APP_INFO_MENU_IS_ON, APP_INFO_FONTSIZE_IS_ON, APP_INFO_SEARCH_IS_ON, APP_INFO_FIRST_VIEW, APP_INFO_UPDATE_TIME, APP_INFO_PRIVACY_POLICY, APP_LANG, APP_LANG_CURRENT, APP_LANG_LAST_UPDATE, CAL_YEAR, CAL_MONTH
	}

	private Context context;
	private SharedPreferences preferences;
	/**
	 * Filled lazily by getAppInfo or replaced by saveAppInfo and never cleared here, so a direct
	 * putValue on an APP_INFO key is not seen by this instance's getAppInfo.
	 */
	private AppConfig appInfo;
	/**
	 * Only setCurrentAppLanguage assigns this; getCurrentAppLanguage reads it but never fills it.
	 */
	private CaseInsensitiveName currentLanguage;

	public UserPreferences(Context cx) {
		context = cx;
		// All instances share the same stored file, but each has its own appInfo and
		// currentLanguage caches.
		preferences = context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE);
	}

	/**
	 * Usuwa wybrane z SharedPreferences
	 * 
	 * @param prefKey
	 *            wszystkie wartosci wprowadzone powinny byc kluczami w preferencach
	 * @return true jesli usuwanie powiodlo sie
	 */
	public boolean removePreferences(PrefKey... prefKey) {
		// A null or empty key array counts as success without opening an editor.
		if (prefKey == null || prefKey.length == 0)
			return true;

		SharedPreferences.Editor editor = preferences.edit();

		// Null entries are skipped, and all remaining removals go out in a single commit.
		for (int i = 0; i < prefKey.length; i++)
			if (prefKey[i] != null)
				editor.remove(prefKey[i].toString());

		return editor.commit();
	}

	/**
	 * @return config aplikacji odczytany z SharedPreferences
	 */
	public AppConfig getAppInfo() {
		// The AppConfig is built only when nothing is cached; after that the stored values are not
		// reread.
		if (appInfo == null) {
			appInfo = new AppConfig();
			String location = getString(PrefKey.APP_INFO_LOCATION);
			appInfo.setMainLocalization(location);
			String lastUpdate = getString(PrefKey.APP_INFO_UPDATE_TIME);
			appInfo.setUpdateTime(lastUpdate);

			String ga = getString(PrefKey.APP_INFO_GOOGLE_ANALYTICS);
			appInfo.setGoogleAnalyticsKey(ga);

			String gaId = getString(PrefKey.APP_INFO_GOOGLE_ANALYTICS_APP_ID);
			appInfo.setMobileSdkAppId(gaId);

			String notificationURL = getString(PrefKey.APP_INFO_NOTIFICATION);
			appInfo.setNotificationFrequency(notificationURL);

			String uuid = getString(PrefKey.APP_INFO_BEACON_UUID);
			appInfo.setBeaconsUuid(uuid);

			String facebook = getString(PrefKey.APP_INFO_FACEBOOK);
			appInfo.setFacebook(facebook);

			String sensorbergApiKey = getString(PrefKey.APP_INFO_SENSORBERG);
			appInfo.setSensorbergApiKey(sensorbergApiKey);

			String plansType = getString(PrefKey.APP_INFO_MODUL_PLANOW);
			appInfo.setPlansType(plansType);

			String layoutURL = getString(PrefKey.APP_INFO_UKLAD);
			appInfo.setLayout(layoutURL);
			String logoURL = getString(PrefKey.APP_INFO_LOGO);
			appInfo.setLogo(logoURL);
			String logotopbarURL = getString(PrefKey.APP_INFO_LOGO_TOP_BAR);
			appInfo.setLogoTopBar(logotopbarURL);

			String bgImageURL = getString(PrefKey.APP_INFO_BACKGROUND);
			appInfo.setBackground(bgImageURL);

			String mainImageURL = getString(PrefKey.APP_INFO_START_BACKGROUND);
			appInfo.setMainImage(mainImageURL);

			String privacyPolicyURL = getString(PrefKey.APP_INFO_PRIVACY_POLICY);
			appInfo.setPrivacyPolicy(privacyPolicyURL);

			// Falls back to 0 when the key was never written; getInt below does the same for the
			// holder type.
			int firstviewnr = getIntWithDefault(PrefKey.APP_INFO_FIRST_VIEW, 0);
			appInfo.setLayoutViewFirst(firstviewnr);

			int holderType = getInt(PrefKey.APP_HOLDER_TYPE);
			appInfo.setHolderType(holderType);

			// getBoolean returns false for an absent key, so after boxing toString always yields
			// "true" or "false", never null.
			Boolean menuOn = getBoolean(PrefKey.APP_INFO_MENU_IS_ON);
			appInfo.setLayoutMenuIsOn(menuOn.toString());

			Boolean searchOn = getBoolean(PrefKey.APP_INFO_SEARCH_IS_ON);
			appInfo.setLayoutSearchIsOn(searchOn.toString());

			Boolean fontsizeOn = getBoolean(PrefKey.APP_INFO_FONTSIZE_IS_ON);
			appInfo.setLayoutFontsizeIsOn(fontsizeOn.toString());

			String color_app = getString(PrefKey.APP_INFO_APLA_COLOR);
			appInfo.setColorApplication(color_app);

			String color_primary = getString(PrefKey.APP_INFO_PRIMARY_COLOR);
			appInfo.setColorBasic(color_primary);

			String color_alternative = getString(PrefKey.APP_INFO_ALTERNATIVE_COLOR);
			appInfo.setColorAlternative(color_alternative);
			
			String newfont = getString(PrefKey.APP_INFO_FONT);
			appInfo.setFont(newfont);

			String color1 = getString(PrefKey.APP_INFO_COLOR_1);
			appInfo.setColor1(color1);

			String color2 = getString(PrefKey.APP_INFO_COLOR_2);
			appInfo.setColor2(color2);
			
			String svgPackStr = getString(PrefKey.APP_INFO_SVG);

			// An absent carousel key passes "" to Gson, which returns null, so the slider becomes
			// null; malformed JSON is caught and leaves it null as well.
			RealmList<SliderImage> sliders = null;
			try {
				sliders = new Gson().fromJson(getStringWithDefault(PrefKey.APP_INFO_CAROUSEL, ""), new TypeToken<RealmList<SliderImage>>() {
				}.getType());
			} catch (Exception e) {
				e.printStackTrace();
			}
			appInfo.setSlider(sliders);
			
			Gson converter = new Gson();
			// An absent key gives "", Gson returns null, and the colours fall back to a white
			// click colour and a black pictogram colour.
			InteractionColors interaction = converter.fromJson(getStringWithDefault(PrefKey.APP_INFO_OTHER_COLORS, ""), InteractionColors.class);

			if(interaction == null) {
				interaction = new InteractionColors();
				interaction.setClickColor("#ffffff");
				interaction.setPictogramColor("#000000");
			}
			appInfo.setOthersElements(interaction);
			
			// Stored JSON "null", which saveAppInfo writes for a null object, also parses to null
			// and gets these defaults.
			InteractionColors leftMenuColors = converter.fromJson(getStringWithDefault(PrefKey.APP_INFO_LEFT_MENU_COLORS, ""), InteractionColors.class);
			
			if(leftMenuColors == null) {
				leftMenuColors = new InteractionColors();
				leftMenuColors.setClickColor("#ffffff");
				leftMenuColors.setPictogramColor("#000000");
			}
			appInfo.setLeftMenuColors(leftMenuColors);

			try {
				Gson converter2 = new Gson();
				String modulesStr = getStringWithDefault(PrefKey.APP_INFO_MODULES, "");
				// The empty list is overwritten by the parse result, so an absent modules key sets
				// modules to null, not to an empty list.
				List<MenuModule> modulesList = new ArrayList<MenuModule>();
				modulesList = converter2.fromJson(modulesStr, new TypeToken<List<MenuModule>>() {
				}.getType());

				appInfo.setModules(modulesList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// svgPackStr is null when the key is absent; Gson then returns null, and the icon map
			// is left untouched.
			SvgData data = null;

			try {
				data = new Gson().fromJson(svgPackStr, SvgData.class);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// appInfo is already assigned to the field, so returning early still leaves it cached.
			if(data == null) {
				return appInfo;
			} else {
				if(data.entries == null) {
					return appInfo;
				} else {
					// Null entries and null keys are skipped. The map is created only when at
					// least one entry has a key, and a repeated key keeps the later value.
					for(ColorEntry e : data.entries) {
						if(e == null) {
							continue;
						} else if(e.key == null) {
							continue;
						} else {
							if(appInfo.getMapIconsSvg() == null) {
								appInfo.setMapIconsSvg(new HashMap<String, String>());
							}
							
							appInfo.getMapIconsSvg().put(e.key.toString(), e.value);
						}
					}
				}
			}
		}

		return appInfo;
	}

	/**
	 * Parsed afresh on every call. An absent key gives null JSON, so an empty LanguageList is used
	 * and an empty list is returned.
	 */
	public List<CaseInsensitiveName> getAppLanguages() {
		LanguageList languages = null;
		try {
			languages = new Gson().fromJson(getString(PrefKey.APP_LANG), LanguageList.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (languages == null)
			languages = new LanguageList();

		return languages.languages;
	}

	/**
	 * @param prefKey
	 * @return pobiera Boolean w kluczu 'pref' z SharedPreferences
	 */
	public boolean getBoolean(PrefKey prefKey) {
		// Returns false when the key is absent; a value stored under this key with another type
		// makes SharedPreferences throw ClassCastException.
		return preferences.getBoolean(prefKey.toString(), false);
	}

	/**
	 * @param prefKey
	 * @param defaultValue
	 * @return pobiera Boolean w kluczu 'pref' z SharedPreferences
	 */
	public boolean getBooleanWithDefault(PrefKey prefKey, boolean defaultValue) {
		return preferences.getBoolean(prefKey.toString(), defaultValue);
	}

	/**
	 * @return null jesli nie bylo jezyka
	 */
	public CaseInsensitiveName getCurrentAppLanguage() {
		// Without an earlier setCurrentAppLanguage, every call reparses the stored JSON and
		// returns null if nothing was saved.
		if (currentLanguage != null)
			return currentLanguage;

		CaseInsensitiveName lang = null;
		try {
			lang = new Gson().fromJson(getString(PrefKey.APP_LANG_CURRENT), CaseInsensitiveName.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return lang;
	}

	/**
	 * Pobiera int z SharedPreferences lub 0 jesli go nie ma
	 */
	public int getInt(PrefKey prefKey) {
		return preferences.getInt(prefKey.toString(), 0);
	}

	/**
	 * Pobiera int z SharedPreferences z defaultem
	 * 
	 * @param prefKey
	 * @param defaultValue
	 */
	public int getIntWithDefault(PrefKey prefKey, int defaultValue) {
		return preferences.getInt(prefKey.toString(), defaultValue);
	}

	/**
	 * @return true jesli intro ma startowac (domyslnie true)
	 */
	public boolean isIntroStart() {
		// Returns true until setIntroStart has stored a value.
		return getBooleanWithDefault(PrefKey.APP_INTRO_START, true);
	}

	/**
	 * @param prefKey
	 * @return pobiera String w kluczu 'pref' z SharedPreferences
	 */
	public String getString(PrefKey prefKey) {
		return preferences.getString(prefKey.toString(), null);
	}

	/**
	 * @param prefKey
	 * @param defaultValue
	 * @return pobiera String w kluczu 'pref' z SharedPreferences z defaultem
	 */
	public String getStringWithDefault(PrefKey prefKey, String defaultValue) {
		return preferences.getString(prefKey.toString(), defaultValue);
	}

	/**
	 * Zapisuje wartosc <i>value</i> do klucza z <i>prefKey</i> w preferencjach
	 * 
	 * @param prefKey
	 *            klucz
	 * @param value
	 *            wartosc w postaci jednego z typow String, Float, Integer,
	 *            Long, Boolean
	 * @return true w razie powodzenia
	 */
	public boolean putValue(PrefKey prefKey, Object value) {
		// A null value removes the key instead of storing anything, so saving a null field clears
		// its old value.
		if (prefKey == null)
			return false;
		if (value == null)
			return removePreferences(prefKey);

		SharedPreferences.Editor e = preferences.edit();

		// Only String, Float, Integer, Long and Boolean are written; any other type writes
		// nothing, but commit still runs and its result is returned.
		if (value instanceof String)
			e.putString(prefKey.toString(), (String) value);
		else if (value instanceof Float)
			e.putFloat(prefKey.toString(), (float) value);
		else if (value instanceof Integer)
			e.putInt(prefKey.toString(), (int) value);
		else if (value instanceof Long)
			e.putLong(prefKey.toString(), (long) value);
		else if (value instanceof Boolean)
			e.putBoolean(prefKey.toString(), (boolean) value);

		return e.commit();
	}

	/**
	 * Zapisuje config aplikacji do SharedPreferences
	 * 
	 * @param appInfo
	 */
	public void saveAppInfo(AppConfig appInfo) {
		// The given object becomes the cache before the writes, so getAppInfo then returns this
		// same instance rather than reading the stored values back.
		if (appInfo == null)
			return;
		this.appInfo = appInfo;
		// The update time goes to UpdateManager before any field is written.
		UpdateManager.getInstance(context).setUpdateTime(appInfo.getUpdateTime(), context);
		
		putValue(PrefKey.APP_INFO_LOCATION, appInfo.getMainLocation());
		putValue(PrefKey.APP_INFO_GOOGLE_ANALYTICS, appInfo.getGoogleAnalyticsKey());
		putValue(PrefKey.APP_INFO_GOOGLE_ANALYTICS_APP_ID, appInfo.getMobileSdkAppId());
		putValue(PrefKey.APP_INFO_NOTIFICATION, appInfo.getNotificationFrequency());
		putValue(PrefKey.APP_INFO_BEACON_UUID, appInfo.getBeaconsUuid());
		putValue(PrefKey.APP_INFO_FACEBOOK, appInfo.getFacebook());
		putValue(PrefKey.APP_INFO_SENSORBERG, appInfo.getSensorbergApiKey());
		putValue(PrefKey.APP_INFO_MODUL_PLANOW, appInfo.getPlansType());
		putValue(PrefKey.APP_INFO_UKLAD, appInfo.getLayout());
		putValue(PrefKey.APP_INFO_LOGO, appInfo.getLogo());
		putValue(PrefKey.APP_INFO_LOGO_TOP_BAR, appInfo.getLogoTopBar());
		putValue(PrefKey.APP_INFO_BACKGROUND, appInfo.getBackground());
		putValue(PrefKey.APP_INFO_START_BACKGROUND, appInfo.getMainImage());
		putValue(PrefKey.APP_INFO_APLA_COLOR, appInfo.getColorApplication());
		// Flags are stored as booleans and turned back into "true"/"false" strings by getAppInfo.
		putValue(PrefKey.APP_INFO_MENU_IS_ON, appInfo.isLayoutMenuOn());
		putValue(PrefKey.APP_INFO_FIRST_VIEW, appInfo.getLayoutViewFirst());
		putValue(PrefKey.APP_HOLDER_TYPE, appInfo.getHolderType());
		putValue(PrefKey.APP_INFO_FONTSIZE_IS_ON, appInfo.isLayoutFontsizeOn());
		putValue(PrefKey.APP_INFO_SEARCH_IS_ON, appInfo.isLayoutSearchOn());
		putValue(PrefKey.APP_INFO_PRIVACY_POLICY, appInfo.getPrivacyPolicy());
		putValue(PrefKey.APP_INFO_PRIMARY_COLOR, appInfo.getColorBasic());
		putValue(PrefKey.APP_INFO_UPDATE_TIME, appInfo.getUpdateTime());
		putValue(PrefKey.APP_INFO_ALTERNATIVE_COLOR, appInfo.getColorAlternative());
		// The font is stored through toString and handed back to setFont as a plain string on
		// load.
		putValue(PrefKey.APP_INFO_FONT, appInfo.getFont() == null ? null : appInfo.getFont().toString());
		putValue(PrefKey.APP_INFO_COLOR_1, appInfo.getColor1());
		putValue(PrefKey.APP_INFO_COLOR_2, appInfo.getColor2());
		
		// Gson turns a null object into the text "null", which is stored as a string rather than
		// removed, and getAppInfo parses it back to null.
		putValue(PrefKey.APP_INFO_CAROUSEL, new Gson().toJson(appInfo.getSlider()));
		putValue(PrefKey.APP_INFO_MODULES, new Gson().toJson(appInfo.getModules()));
		putValue(PrefKey.APP_INFO_OTHER_COLORS, new Gson().toJson(appInfo.getOthersElements()));
		putValue(PrefKey.APP_INFO_LEFT_MENU_COLORS, new Gson().toJson(appInfo.getLeftMenuColors()));

		// The icon map is flattened into key/value pairs: null keys are dropped and null values
		// are kept. A null map is saved as an empty entries list.
		SvgData ds = new SvgData();

		if(appInfo.getMapIconsSvg() == null) {
			
		} else {
			for(Map.Entry<String, String> e : appInfo.getMapIconsSvg().entrySet())  {
				if(e.getKey() == null) {
					continue;
				} else {
					ds.entries.add(new ColorEntry(e.getKey(), e.getValue() == null ? null : e.getValue()));
				}
			}
		}
		
		putValue(PrefKey.APP_INFO_SVG, new Gson().toJson(ds));
	}

	/**
	 * A null list is saved as an empty list, so getAppLanguages returns an empty list rather than
	 * null for it.
	 */
	public void saveAppLanguages(List<CaseInsensitiveName> languages) {
		LanguageList l = new LanguageList();
		if (languages != null)
			l.languages = languages;

		putValue(PrefKey.APP_LANG, new Gson().toJson(l));
	}

	public void setCurrentAppLanguage(CaseInsensitiveName lang) {
		// An equal language skips the write. While the cache is null, every call writes, including
		// a call with null.
		if (currentLanguage != null && currentLanguage.equals(lang))
			return;

		currentLanguage = lang;
		String json = null;
		
		try {
			// For a null language Gson yields the text "null", which putValue stores, and
			// getCurrentAppLanguage parses back to null.
			json = new Gson().toJson(lang);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		putValue(PrefKey.APP_LANG_CURRENT, json);
		Log.i("UserPreferences", "setCurrentAppLang: setting: " + (lang == null ? null : lang.getName()));
	}

	/**
	 * Ustawia czy intro ma startowac
	 */
	public void setIntroStart(boolean intro) {
		putValue(PrefKey.APP_INTRO_START, intro);
	}
	
	/**
	 * This is the JSON shape of APP_INFO_SVG; renaming the entries field changes the stored format
	 * and makes earlier saved icon data unreadable.
	 */
	private class SvgData {
		public List<ColorEntry> entries = new LinkedList<ColorEntry>();

		public SvgData() {
		}
	}

	/**
	 * The field names key and value become the JSON property names of each icon entry.
	 */
	private class ColorEntry {
		public String key;
		public String value;

		public ColorEntry(String name, String value) {
			this.key = name;
			this.value = value;
		}

	}

	/**
	 * Wraps the language list so it is saved as an object with a languages property.
	 */
	private class LanguageList {
		public List<CaseInsensitiveName> languages = new LinkedList<>();

		public LanguageList() {
		}
	}
}

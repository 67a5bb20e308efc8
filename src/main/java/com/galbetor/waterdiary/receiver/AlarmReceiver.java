/*
 * Acts on alarm broadcasts in one of three ways, chosen by the intent action. A snooze action
 * schedules a new broadcast to this receiver two minutes ahead and removes notification 0. Boot
 * completion reads the alarm rows and their sub-rows from SQLite into an AlarmStore, then
 * schedules them again through AlarmScheduler: weekday reminders in manual mode, or one daily
 * alarm per sub-entry otherwise. Any other broadcast builds and posts the drink-water reminder,
 * taking its sound, vibration and channel from preferences. The branches share static state in
 * AlarmScheduler.wakeLock, DatabaseHelper.database and WaterSettings, and extractTime turns stored
 * "hh:mm a" times into 24-hour hour and minute numbers.
 */
package com.galbetor.waterdiary.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.ui.tasks.AlarmStore;
import app.ui.tasks.ReminderNotifier;
import app.ui.AlarmScheduler;
import app.ui.settings.WaterSettings;
import app.helpers.DatabaseHelper;
import app.model.json.AlarmEntry;
import app.model.json.AlarmSubEntry;

import com.galbetor.waterdiary.ScreenDashboard;
import com.galbetor.waterdiary.ScreenSelectBottle;
import com.galbetor.waterdiary.ScreenSelectSnooze;
import com.lorritor.blood.thremometer_diary.intouch.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AlarmReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		Log.d("AlarmReceiver", "Recurring alarm; requesting download service.");

		if (AlarmScheduler.wakeLock != null)
		{
			AlarmScheduler.wakeLock.release();
		}
		PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

		// FULL_WAKE_LOCK with ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is
		// taken, and ON_AFTER_RELEASE keeps it lit for a short time after release, so the quick
		// take-and-release below wakes the display without holding the lock.
		AlarmScheduler.wakeLock = pm.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE), "");
		AlarmScheduler.wakeLock.acquire();

		if (AlarmScheduler.wakeLock != null)
		{
			AlarmScheduler.wakeLock.release();
		}

		// Clearing the shared field means the next broadcast finds nothing to release, and any
		// other code that reads AlarmScheduler.wakeLock sees null.
		AlarmScheduler.wakeLock = null;

		// Appending "" turns a null action into the text "null", so an intent without an action
		// matches neither named branch and falls through to the reminder notification.
		String action = intent.getAction() + "";
		if (action.equalsIgnoreCase("SNOOZE_ACTION"))
		{
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// The new broadcast fires 2 * 60 * 1000 = 120000 ms from now. Its Intent has no
			// action, so it arrives in the reminder branch and shows the notification again.
			// Because the request code is 0 and the flags are 0, an equal PendingIntent that
			// already exists is reused as it is.
			alarmManager.setExact(AlarmManager.RTC_WAKEUP, Calendar.getInstance().getTimeInMillis() + 2 * 60 * 1000, PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), 0));
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Id 0 is the id the reminder branch uses when it posts, so snoozing removes the
			// reminder currently on screen.
			manager.cancel(0);

		} else if (action.equals("android.intent.action.BOOT_COMPLETED"))
		{
			AlarmStore alarmStore = new AlarmStore(context);
			ArrayList<HashMap<String, String>> arr_alarm = new ArrayList<>();
			// Each row becomes a map from column name to text. getString returns every column as a
			// string, so the numeric flags are parsed further down.
			Cursor cursor = DatabaseHelper.database.rawQuery("SELECT * FROM tbl_alarm_details", null);
			if (cursor.moveToFirst())
			{
				do
				{
					HashMap<String, String> map = new HashMap<>();
					for (int i = 0; i < cursor.getColumnCount(); i++)
					{
						String key = cursor.getColumnName(i);
						String value = cursor.getString(i);
						map.put(key, value);
					}
					arr_alarm.add(map);
				} while (cursor.moveToNext());
			}
			cursor.close();

			// Clearing the store first means it ends up holding exactly the rows just read, in the
			// order the query returned them.
			alarmStore.alarmEntries.clear();
			for (int i = 0; i < arr_alarm.size(); i++)
			{
				AlarmEntry alarm_details = new AlarmEntry();
				alarm_details.alarmId = arr_alarm.get(i).get("AlarmId");
				alarm_details.interval = arr_alarm.get(i).get("AlarmInterval");
				alarm_details.time = arr_alarm.get(i).get("AlarmTime");
				alarm_details.type = arr_alarm.get(i).get("AlarmType");
				String id = arr_alarm.get(i).get("id");
				alarm_details.sundayAlarmId = arr_alarm.get(i).get("SundayAlarmId");
				alarm_details.mondayAlarmId = arr_alarm.get(i).get("MondayAlarmId");
				alarm_details.tuesdayAlarmId = arr_alarm.get(i).get("TuesdayAlarmId");
				alarm_details.wednesdayAlarmId = arr_alarm.get(i).get("WednesdayAlarmId");
				alarm_details.thursdayAlarmId = arr_alarm.get(i).get("ThursdayAlarmId");
				alarm_details.fridayAlarmId = arr_alarm.get(i).get("FridayAlarmId");
				alarm_details.saturdayAlarmId = arr_alarm.get(i).get("SaturdayAlarmId");
				// Integer.parseInt throws NumberFormatException on null or on text that is not a
				// number, so IsOff and all seven day columns must hold integers in every row.
				alarm_details.isOff = Integer.parseInt(arr_alarm.get(i).get("IsOff"));
				alarm_details.sunday = Integer.parseInt(arr_alarm.get(i).get("Sunday"));
				alarm_details.monday = Integer.parseInt(arr_alarm.get(i).get("Monday"));
				alarm_details.tuesday = Integer.parseInt(arr_alarm.get(i).get("Tuesday"));
				alarm_details.wednesday = Integer.parseInt(arr_alarm.get(i).get("Wednesday"));
				alarm_details.thursday = Integer.parseInt(arr_alarm.get(i).get("Thursday"));
				alarm_details.friday = Integer.parseInt(arr_alarm.get(i).get("Friday"));
				alarm_details.saturday = Integer.parseInt(arr_alarm.get(i).get("Saturday"));

				ArrayList<AlarmSubEntry> alarm_sub_details_arr = new ArrayList<>();
				// Sub-rows are linked through SuperId, which must equal the parent's id column.
				// For example, a parent with id 3 gives "SELECT * FROM tbl_alarm_sub_details where
				// SuperId=3".
				String where_clause = "SuperId=" + arr_alarm.get(i).get("id");
				ArrayList<HashMap<String, String>> arr_data2 = new ArrayList<>();
				String qry2 = "SELECT * FROM tbl_alarm_sub_details where " + where_clause;
				Cursor subCursor = DatabaseHelper.database.rawQuery(qry2, null);
				System.out.println("SELECT QUERY : " + qry2);
				if (subCursor.moveToFirst())
				{
					do
					{
						HashMap<String, String> map = new HashMap<>();
						for (int l = 0; l < subCursor.getColumnCount(); l++)
						{
							String k = subCursor.getColumnName(l);
							String v = subCursor.getString(l);
							map.put(k, v);
						}
						arr_data2.add(map);
					} while (subCursor.moveToNext());
				}
				subCursor.close();
				Log.d("arr_data2 : ", arr_data2.size() + "");
				for (int j = 0; j < arr_data2.size(); j++)
				{
					// Only the alarm id and time are copied from each sub-row. Those are the two
					// values the non-manual scheduling below reads.
					AlarmSubEntry temp_alarm_sub_details = new AlarmSubEntry();
					temp_alarm_sub_details.alarmId = arr_data2.get(j).get("AlarmId");
					temp_alarm_sub_details.alarmTime = arr_data2.get(j).get("AlarmTime");
					String sub_id = arr_data2.get(j).get("id");
					String super_id = arr_data2.get(j).get("SuperId");
					alarm_sub_details_arr.add(temp_alarm_sub_details);
				}
				alarm_details.subEntries = alarm_sub_details_arr;
				alarmStore.alarmEntries.add(alarm_details);
			}

			List<String> timeArr = new ArrayList<>();
			List<String> timeArr2 = new ArrayList<>();
			List<String> reminderTimeArr = new ArrayList<>();
			List<AlarmEntry> alarmEntryList = alarmStore.alarmEntries;

			// This preference picks the scheduling mode: when on, "M" alarms that are not switched
			// off (IsOff 1) get weekly reminders per day; when off, every sub-entry gets a plain alarm.
			boolean isManualMode = alarmStore.preferenceHelper.preferences.getBoolean("manual_reminder_active", false);
			for (int i = 0; i < alarmStore.alarmEntries.size(); i++)
			{
				if (alarmEntryList.get(i).type.equalsIgnoreCase("M") && alarmEntryList.get(i).isOff != 1)
				{
					int reminderHours = 0;
					int reminderMinutes = 0;
					if (isManualMode)
					{
						// extractTime appends to the builder it is given and then parses the whole
						// builder, so every call needs a new empty builder. Passing the hour
						// builder to the minute call would parse "1930" in place of 30.
						StringBuilder reminderHour = new StringBuilder("");
						// For a stored time "07:30 PM", the pattern "HH" gives 19 and "mm" gives
						// 30.
						reminderHours = extractTime(alarmEntryList.get(i).time, "hh:mm a", "HH", reminderHour);
						StringBuilder reminderMinute = new StringBuilder("");
						reminderMinutes = extractTime(alarmEntryList.get(i).time, "hh:mm a", "mm", reminderMinute);

						// Days 1 to 7 run from Sunday to Saturday, the same values as
						// Calendar.SUNDAY through Calendar.SATURDAY. Each enabled day passes its
						// own stored alarm id.
						if (alarmEntryList.get(i).sunday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							// If the stored id is null, append writes the text "null" and parseInt
							// throws, so every enabled day needs a numeric id.
							reminderId.append(alarmEntryList.get(i).sundayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 1, reminderHours, reminderMinutes,dayAlarmId);
						}

						if (alarmEntryList.get(i).monday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							reminderId.append(alarmEntryList.get(i).mondayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 2, reminderHours, reminderMinutes,dayAlarmId);

						}

						if (alarmEntryList.get(i).tuesday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							reminderId.append(alarmEntryList.get(i).tuesdayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 3, reminderHours, reminderMinutes,dayAlarmId);
						}

						if (alarmEntryList.get(i).wednesday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							reminderId.append(alarmEntryList.get(i).wednesdayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 4, reminderHours, reminderMinutes,dayAlarmId);
						}

						if (alarmEntryList.get(i).thursday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							reminderId.append(alarmEntryList.get(i).thursdayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 5, reminderHours, reminderMinutes,dayAlarmId);
						}

						if (alarmEntryList.get(i).friday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							reminderId.append(alarmEntryList.get(i).fridayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 6, reminderHours, reminderMinutes,dayAlarmId);
						}

						if (alarmEntryList.get(i).saturday == 1)
						{
							StringBuilder reminderId = new StringBuilder("");
							reminderId.append(alarmEntryList.get(i).saturdayAlarmId);
							int dayAlarmId = Integer.parseInt(reminderId.toString());
							AlarmScheduler.scheduleReminder(alarmStore.context, 7, reminderHours, reminderMinutes,dayAlarmId);
						}
					}
				}

				// This loop runs for every entry whatever its type or IsOff value. Sub-entries are
				// scheduled only when manual mode is off.
				List<AlarmSubEntry> alarmSubEntryList = alarmEntryList.get(i).subEntries;
				for (int j = 0; j < alarmSubEntryList.size(); j++)
				{
					if (!isManualMode)
					{
						StringBuilder alarmHour = new StringBuilder("");
						int alarmHours = extractTime(alarmSubEntryList.get(j).alarmTime, "hh:mm a", "HH", alarmHour);
						StringBuilder alarmMinute = new StringBuilder("");
						int alarmMinutes = extractTime(alarmSubEntryList.get(j).alarmTime, "hh:mm a", "mm", alarmMinute);
						// The calendar starts at the current moment and only its hour, minute and
						// second are replaced. The date stays today even when the time has already
						// passed, and the milliseconds keep their current value.
						Calendar calendar_object = Calendar.getInstance();
						calendar_object.set(Calendar.HOUR_OF_DAY, alarmHours);
						calendar_object.set(Calendar.MINUTE, alarmMinutes);
						calendar_object.set(Calendar.SECOND, 0);

						StringBuilder alarmId = new StringBuilder("");
						alarmId.append(alarmSubEntryList.get(j).alarmId);
						AlarmScheduler.scheduleDailyAlarm(alarmStore.context, calendar_object, Integer.parseInt(alarmId.toString()));
					}
				}
			}

		} else
		{

			// Reminder branch: it builds and posts the drink-water notification unless preferences
			// suppress it.
			ReminderNotifier reminder_object = new ReminderNotifier(context);
			StringBuilder reminderOption = new StringBuilder("");
			reminderOption.append(reminder_object.preferenceHelper.preferences.getInt("reminder_option", 0));
			Log.d("createNotification", reminderOption.toString());
			Log.d("createNotification V", reminder_object.preferenceHelper.preferences.getBoolean("reminder_vibrate", false) + "");

			// reminder_option 1 suppresses the reminder completely. Option 0 chooses sound, option
			// 2 chooses vibration, and any other value continues with neither sound nor vibration
			// on older platforms.
			if (reminder_object.preferenceHelper.preferences.getInt("reminder_option", 0) != 1)
			{
				// This reopens "3star.db" into the shared static handle before any of the queries
				// below run.
				DatabaseHelper.database = reminder_object.context.openOrCreateDatabase("3star.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);

				// If daily_water is missing or stored as 0, the target falls back to 2500.
				WaterSettings.dailyWater = reminder_object.preferenceHelper.preferences.getFloat("daily_water", 0) == 0 ? 2500 : reminder_object.preferenceHelper.preferences.getFloat("daily_water", 0);
				// Only today's rows match, because DrinkDate is compared as text formatted as
				// dd-MM-yyyy.
				ArrayList<HashMap<String, String>> arr_drink_details = reminder_object.queryRecords("tbl_drink_details", "DrinkDate ='" + reminder_object.dateFormatter.formatNow("dd-MM-yyyy") + "'");
				float total = 0.0f;
				for (int i = 0; i < arr_drink_details.size(); i++)
				{
					// The sum uses ContainerValue when the unit is "ml" in any letter case, and
					// ContainerValueOZ otherwise. At this point WaterSettings.unit still holds
					// whatever was set earlier; it is only refreshed further down.
					total += WaterSettings.unit.equalsIgnoreCase("ml") ? Double.parseDouble(arr_drink_details.get(i).get("ContainerValue")) : Double.parseDouble(arr_drink_details.get(i).get("ContainerValueOZ"));
				}

				// Meeting the target stops the reminder only when disable_notification is true.
				// For example, with a target of 2500, a total of 2600 and that preference false,
				// the notification is still posted.
				if (total >= WaterSettings.dailyWater ? true : false)
				{
					if (reminder_object.preferenceHelper.preferences.getBoolean("disable_notification", false))
						return;

				}

				// CLEAR_TOP with SINGLE_TOP brings back an existing dashboard instance rather than
				// stacking a new one on top of it.
				Intent intentOpenApplication = new Intent(reminder_object.context, ScreenDashboard.class);
				intentOpenApplication.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent pendingIntent = PendingIntent.getActivity(reminder_object.context, 0, intentOpenApplication, PendingIntent.FLAG_UPDATE_CURRENT);
				// The snooze button opens the ScreenSelectSnooze activity with action
				// SNOOZE_ACTION. It does not reach this receiver directly.
				Intent notifySnooze = new Intent(reminder_object.context, ScreenSelectSnooze.class);
				notifySnooze.setAction("SNOOZE_ACTION");
				notifySnooze.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				PendingIntent pendingSnooze = PendingIntent.getActivity(reminder_object.context, 0, notifySnooze, PendingIntent.FLAG_UPDATE_CURRENT);

				// Drink Water Tracker
				Intent notifyDrink = new Intent(reminder_object.context, ScreenSelectBottle.class);
				notifyDrink.setAction("ADD_WATER_ACTION");
				notifyDrink.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				// All three PendingIntents use request code 0 but differ in target component or
				// action, so they stay separate, and FLAG_UPDATE_CURRENT refreshes any that
				// already exist.
				PendingIntent pendingDrink = PendingIntent.getActivity(reminder_object.context, 0, notifyDrink, PendingIntent.FLAG_UPDATE_CURRENT);
				// The channel id starts as null. On Android O and later it is set further down
				// once the channel has been chosen.
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(reminder_object.context, (String) null);
				mBuilder.setSmallIcon(R.drawable.ic_small_app_icon);

				Bitmap largeIcon = BitmapFactory.decodeResource(reminder_object.context.getResources(), R.mipmap.ic_launcher);
				int maxWidth, maxHeight;

				// Below O_MR1 the large icon is shrunk to fit the compat maximum size. For
				// example, a 192x192 icon with a 64x64 limit gives scale = min(64/192, 64/192) ≈
				// 0.333, and ceil then gives 64x64.
				if (largeIcon != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1)
				{
					Resources resources = mBuilder.mContext.getResources();
					maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
					maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
					if (largeIcon.getWidth() > maxWidth || largeIcon.getHeight() > maxHeight)
					{
						// Math.max(1, ...) keeps a zero width or height from dividing by zero, and
						// using the smaller ratio keeps the aspect ratio while both sides fit.
						double scale = Math.min(maxWidth / (double) Math.max(1, largeIcon.getWidth()), maxHeight / (double) Math.max(1, largeIcon.getHeight()));
						largeIcon = Bitmap.createScaledBitmap(largeIcon, (int) Math.ceil(largeIcon.getWidth() * scale), (int) Math.ceil(largeIcon.getHeight() * scale), true);
					}
				}

				mBuilder.setLargeIcon(largeIcon);

				mBuilder.setContentTitle(reminder_object.context.getResources().getString(R.string.str_drink_water));
				StringBuilder content_text = new StringBuilder("");

				DatabaseHelper.database = reminder_object.context.openOrCreateDatabase("3star.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
				WaterSettings.dailyWater = reminder_object.preferenceHelper.preferences.getFloat("daily_water", 0) == 0 ? 2500 : reminder_object.preferenceHelper.preferences.getFloat("daily_water", 0);
				String unit = "" + reminder_object.preferenceHelper.preferences.getString("water_unit", "");
				// Prefixing "" turns a stored null string into "null", which is why that text
				// counts as empty too. An empty unit defaults to "ML".
				boolean isUnitEmpty = unit.equals("") || unit.isEmpty() || unit.length() == 0 || unit.equals("null") ? true : false;
				WaterSettings.unit = isUnitEmpty ? "ML" : reminder_object.preferenceHelper.preferences.getString("water_unit", "");

				// Today's total is worked out again, this time with the unit just refreshed from
				// preferences.
				arr_drink_details = reminder_object.queryRecords("tbl_drink_details", "DrinkDate ='" + reminder_object.dateFormatter.formatNow("dd-MM-yyyy") + "'");

				total = 0.0f;
				for (int i = 0; i < arr_drink_details.size(); i++)
				{
					total += WaterSettings.unit.equalsIgnoreCase("ml") ? Double.parseDouble(arr_drink_details.get(i).get("ContainerValue")) : Double.parseDouble(arr_drink_details.get(i).get("ContainerValueOZ"));
				}

				content_text.append(reminder_object.context.getResources().getString(R.string.str_have_u_had_any_water_yet));
				mBuilder.setContentText(content_text.toString());
				// Auto-cancel removes the notification once the user taps it.
				mBuilder.setAutoCancel(true);
				mBuilder.setContentIntent(pendingIntent);
				mBuilder.setColor(ContextCompat.getColor(reminder_object.context, R.color.colorPrimary));

				// Before Android O, these defaults and setSound decide the alert. Option 0 without
				// the vibrate flag uses every default plus the default sound. Option 0 with the
				// flag uses only the default sound. Option 2 without the flag vibrates silently.
				// Every other combination is silent.
				if (reminder_object.preferenceHelper.preferences.getInt("reminder_option", 0) == 0 && !reminder_object.preferenceHelper.preferences.getBoolean("reminder_vibrate", false))
				{
					mBuilder.setDefaults(Notification.DEFAULT_ALL);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
						mBuilder.setSound(reminder_object.defaultSoundUri());
				} else if (reminder_object.preferenceHelper.preferences.getInt("reminder_option", 0) == 0 && reminder_object.preferenceHelper.preferences.getBoolean("reminder_vibrate", false))
				{
					mBuilder.setDefaults(Notification.DEFAULT_SOUND);

					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
						mBuilder.setSound(reminder_object.defaultSoundUri());
				} else if (reminder_object.preferenceHelper.preferences.getInt("reminder_option", 0) == 2 && !reminder_object.preferenceHelper.preferences.getBoolean("reminder_vibrate", false))
				{
					mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
						mBuilder.setSound(null);
				} else
				{
					if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
						mBuilder.setSound(null);
				}

				mBuilder.addAction(R.drawable.ic_plus, reminder_object.context.getResources().getString(R.string.str_add_water), pendingDrink);
				mBuilder.addAction(R.drawable.ic_notification, reminder_object.context.getResources().getString(R.string.str_snooze), pendingSnooze);

				NotificationManager m_notificationManager = (NotificationManager) reminder_object.context.getSystemService(Context.NOTIFICATION_SERVICE);

				// Channels 10001 and 10003 are deleted and then created again because
				// createNotificationChannel cannot change the sound or vibration of a channel that
				// already exists. Recreating them lets the current preferences take effect.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
				{
					m_notificationManager.deleteNotificationChannel("10001");
					m_notificationManager.deleteNotificationChannel("10003");

					if (reminder_object.preferenceHelper.preferences.getInt("reminder_option", 0) == 0)
					{
						if (!reminder_object.preferenceHelper.preferences.getBoolean("reminder_vibrate", false))
						{
							String id_0 = "10001";
							CharSequence name = "Reminder";                                          // The user-visible name of the channel.
							int importance = NotificationManager.IMPORTANCE_HIGH;
							NotificationChannel mChannel0 = new NotificationChannel(id_0, name, importance);

							mChannel0.enableLights(true);
							mChannel0.setLightColor(Color.RED);
							// The channel itself has no sound. The audible alert comes from
							// WaterSettings.alarmSound, which is played directly just below.
							mChannel0.setSound(null, null);
							mChannel0.enableVibration(true);
							// In a vibration pattern, the first value is the wait before
							// vibrating, and after that the values alternate between on and off
							// durations in milliseconds.
							mChannel0.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
							mBuilder.setChannelId(id_0);
							m_notificationManager.createNotificationChannel(mChannel0);
							try
							{
								// Playback starts only if the sound is not already playing. Any
								// exception, such as an unset sound, is caught so that the
								// notification is still posted.
								if(!WaterSettings.alarmSound.isPlaying())
									WaterSettings.alarmSound.play();
							} catch (Exception e)
							{
								e.printStackTrace();
							}
						} else
						{
							String id_0 = "10003";
							CharSequence name = "Vibrate Reminder";                                          // The user-visible name of the channel.
							int importance = NotificationManager.IMPORTANCE_HIGH;
							NotificationChannel mChannel0 = new NotificationChannel(id_0, name, importance);

							mChannel0.enableLights(true);
							mChannel0.setSound(null, null);
							mChannel0.setLightColor(Color.RED);
							mChannel0.enableVibration(false);
							// Vibration is turned off and the pattern is {0}, so this channel
							// neither plays a sound nor vibrates.
							mChannel0.setVibrationPattern(new long[]{0});
							mBuilder.setChannelId(id_0);
							m_notificationManager.createNotificationChannel(mChannel0);
							try
							{
								if(!WaterSettings.alarmSound.isPlaying())
									WaterSettings.alarmSound.play();
							} catch (Exception e)
							{
								e.printStackTrace();
							}

						}
					} else
					{
						// Options other than 0 use the silent channels 10002 and 10004, whose only
						// difference is whether vibration is on.
						if (!reminder_object.preferenceHelper.preferences.getBoolean("reminder_vibrate", false))
						{
							String id_2 = "10002";
							CharSequence name2 = "Silent Reminder";                                          // The user-visible name of the channel.
							int importance2 = NotificationManager.IMPORTANCE_HIGH;
							NotificationChannel mChannel2 = new NotificationChannel(id_2, name2, importance2);

							mChannel2.setSound(null, null);
							mChannel2.enableVibration(true);
							mChannel2.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
							mBuilder.setChannelId(id_2);
							m_notificationManager.createNotificationChannel(mChannel2);
						} else
						{
							String id_2 = "10004";
							CharSequence name2 = "Silent-Vibrate Reminder";                                          // The user-visible name of the channel.
							int importance2 = NotificationManager.IMPORTANCE_HIGH;
							NotificationChannel mChannel2 = new NotificationChannel(id_2, name2, importance2);

							mChannel2.setSound(null, null);
							mChannel2.enableVibration(false);
							mChannel2.setVibrationPattern(new long[]{0});
							mBuilder.setChannelId(id_2);
							m_notificationManager.createNotificationChannel(mChannel2);

						}
					}

				}

				// Posting under the fixed id 0 replaces any earlier reminder, so at most one is
				// shown at a time.
				m_notificationManager.notify(0, mBuilder.build());
			}

		}
	}

	// Converts a time string from one pattern to another, appends it to the builder and returns it as a number
	private static int extractTime(String time, String fromPattern, String toPattern, StringBuilder out)
	{
		String converted = "";
		try
		{
			// Locale.US makes "a" parse the English AM and PM markers whatever the device language
			// is.
			Date date = new SimpleDateFormat(fromPattern, Locale.US).parse(time);
			converted = new SimpleDateFormat(toPattern, Locale.US).format(date);
		} catch (ParseException e)
		{
			// If parsing fails, converted stays empty. The builder then gains nothing, and
			// parseInt on an empty builder throws NumberFormatException.
			e.printStackTrace();
		}
		out.append(converted);
		// The whole builder is parsed, not just the new text. For example, "07:05 PM" with "mm"
		// appends "05" and returns 5.
		return Integer.parseInt(out.toString());
	}
}

/*
 * Backs up and restores one app data file through the Android key/value backup API, and also hooks
 * into full backup and restore. onBackup sends the file as a single entity under the key "backup",
 * but only when its modification time is newer than the one kept in the backup state, and then
 * records the new time. onRestore writes that entity back to the file chosen by getBackupFile.
 * Each outcome is logged as an analytics event through runOperation; the nested event classes fix
 * the three strings passed to AnalyticsEvent.
 */
package com.zenrolio.period.backup;

import android.app.backup.BackupAgent;
import android.app.backup.BackupDataInput;
import android.app.backup.BackupDataOutput;
import android.app.backup.FullBackupDataOutput;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import com.zenrolio.foundation.analytics.AnalyticsEvent;
import com.zenrolio.foundation.analytics.UsageLogger;
import app.usage.DefaultUsageLogger;
import logging.LogFactory;
import logging.Logger;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CalendarBackupAgent extends BackupAgent
{

	private static final AnalyticsEvent backupStatus = new ExecuteOperation("Backup");
	private static final AnalyticsEvent restoreStatus = new ExecuteOperation("Restore");
	private static final AnalyticsEvent fullBackupStatus = new FullBackupOperation("Backup");
	private static final AnalyticsEvent fullRestoreStatus = new FullBackupOperation("Restore");
	private final UsageLogger analyticsService = new DefaultUsageLogger();
	private static final Logger LOG = LogFactory.getLogger("CalendarBackupAgent");

	@Override
	public void onBackup(ParcelFileDescriptor oldState, BackupDataOutput data,
						 ParcelFileDescriptor newState)
	{

		File file = getBackupFile();

		// The old state holds the modification time of the last backed up file
		long lastModified = 0;
		// On the first backup the old state is empty, so readLong throws EOFException; that is
		// logged as an error event and lastModified stays 0, which forces a backup.
		DataInputStream in = new DataInputStream(new FileInputStream(oldState
				.getFileDescriptor()));

		try
		{
			lastModified = in.readLong();
		} catch (IOException e)
		{
			if (e instanceof EOFException)
			{
				runOperation(new ErrorOperation("EOFException"));
			} else
			{
				analyticsService.logError(e);
			}
		}
		// File.lastModified returns 0 for a missing file, which is why 0 is reported below as a
		// file that doesn't exist.
		long fileLastModified = file.lastModified();

		// Example: a stored time of 1000 and a file time of 1000 are reported as unchanged; on
		// this path newState is not written.
		if (fileLastModified <= lastModified)
		{
			String reason;

			if (fileLastModified == 0)
				reason = "File doesn't exist";
			else
				reason = "File didn't change";
			runOperation(new ErrorOperation(reason));
			return;
		}

		FileInputStream fileInput = null;

		try
		{
			fileInput = new FileInputStream(file);

			// The header states the whole size as an int, and the loop then streams the file in 4
			// KB chunks until read returns -1 at end of file.
			int size = (int) file.length();
			byte[] buffer = new byte[4 * 1024];

			data.writeEntityHeader("backup", size);

			while (true)
			{
				int dataSize = fileInput.read(buffer, 0, buffer.length);
				if (dataSize <= 0)
					break;
				data.writeEntityData(buffer, dataSize);
			}
		} catch (IOException ioe)
		{
			// Returning here leaves newState unwritten and skips the success event.
			runOperation(makeBackupError(ioe.toString()));
			return;
		} finally
		{
			if (fileInput != null)
				try
				{
					fileInput.close();
				} catch (IOException e)
				{
				}
		}

		LOG.info("Successfully backed up data");
		runOperation(backupStatus);

		// Storing the time just sent lets the next onBackup skip the file until its modification
		// time moves past it.
		DataOutputStream out = new DataOutputStream(new FileOutputStream(newState.getFileDescriptor()));

		try
		{
			out.writeLong(fileLastModified);
		} catch (IOException e)
		{
			analyticsService.logError(e);
		}
	}

	@Override
	public void onRestore(BackupDataInput data, int appVersionCode, ParcelFileDescriptor newState)
	{
		while (true)
		{
			try
			{
				if (!data.readNextHeader())
				{
					LOG.info("Successfully restored data from backup");
					runOperation(restoreStatus);
					return;
				}

				String key = data.getKey();
				int dataSize = data.getDataSize();

				// Entries with another key or with no data are skipped and reported, but the
				// restore goes on with the next header.
				if (!"backup".equals(key) || dataSize == 0)
				{
					data.skipEntityData();
					runOperation(makeRestoreError("Unknown entry"));
					continue;
				}

				// Restores into whichever file getBackupFile picks at this moment, so an existing
				// non-empty external copy is overwritten instead of the internal file.
				File file = getBackupFile();
				File folder = file.getParentFile();
				boolean folderExist = folder.exists();
				if (!folder.exists())
				{
					folderExist = folder.mkdirs();
				}
				if (!folderExist)
				{
					runOperation(makeRestoreError("Unable to create folder"));
					return;
				}

				FileOutputStream output = null;

				try
				{
					output = new FileOutputStream(file);
					byte[] buffer = new byte[4 * 1024];
					// Reads until the size from the header is used up, writing each chunk as it
					// arrives; FileOutputStream truncates the file first.
					while (dataSize > 0)
					{
						int bytesRead = data.readEntityData(buffer, 0, buffer.length);
						output.write(buffer, 0, bytesRead);
						dataSize -= bytesRead;
					}
				} catch (IOException ioe)
				{
					runOperation(makeRestoreError(ioe.toString()));
					return;
				} finally
				{
					if (output != null)
						try
						{
							output.close();
						} catch (IOException e)
						{
						}
				}
			} catch (IOException e)
			{
				// Errors while reading headers, keys or sizes end the restore without logging the
				// success event.
				analyticsService.logError(e);
				return;
			}
		}
	}

	@Override
	public void onFullBackup(FullBackupDataOutput data)
	{
		// Logs the full-backup event and waits 400 ms before handing over to the platform's
		// default full backup; an interrupt only prints a trace, and the backup continues.
		runOperation(fullBackupStatus);
		try
		{
			Thread.sleep(400);
		} catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		try
		{
			super.onFullBackup(data);
		} catch (IOException e)
		{
			analyticsService.logError(e);
		}
	}

	@Override
	public void onRestoreFinished()
	{
		super.onRestoreFinished();

		// The full-restore event and the 400 ms pause on the calling thread happen only on Android
		// 6.0 (API 23) and later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			runOperation(fullRestoreStatus);

			try
			{
				Thread.sleep(400);
			} catch (InterruptedException e)
			{
				e.printStackTrace();
			}
		}
	}

	private File getBackupFile()
	{
		File externalBackup = new File(Environment.getExternalStorageDirectory() + "/PeriodTracker/backup/current.bak");
		File internalBackup = new File(getFilesDir().getAbsolutePath() + "/files/PeriodTracker/backup/current.bak");

		// The external copy is used only if it exists and is non-empty; otherwise the path under
		// the internal files directory is returned, whether or not that file exists.
		return externalBackup.exists() && externalBackup.length() > 0 ? externalBackup : internalBackup;
	}

	private static AnalyticsEvent makeBackupError(String details)
	{
		LOG.error(details);
		return new ErrorOperation("Backup - " + details);
	}

	private static AnalyticsEvent makeRestoreError(String details)
	{
		LOG.error(details);
		return new ErrorOperation("Restore - " + details);
	}

	private void runOperation(AnalyticsEvent operation)
	{
		analyticsService.logEvent(operation);
	}

	/**
	 * ExecuteOperation("Backup") passes "Key/Value backup", "Execute" and "Backup" through
	 * KeyValueOperation.
	 */
	private static class ExecuteOperation extends KeyValueOperation
	{
		ExecuteOperation(String key)
		{
			super("Execute", key);
		}
	}

	private static class ErrorOperation extends KeyValueOperation
	{
		ErrorOperation(String key)
		{
			super("Error", key);
		}
	}

	/**
	 * Unlike the other events it does not go through KeyValueOperation:
	 * FullBackupOperation("Restore") passes "Full backup", "Execute" and "Restore".
	 */
	private static class FullBackupOperation extends AnalyticsEvent
	{
		FullBackupOperation(String value)
		{
			super("Full backup", "Execute", value);
		}
	}

	private static abstract class KeyValueOperation extends AnalyticsEvent
	{
		KeyValueOperation(String key, String value)
		{
			super("Key/Value backup", key, value);
		}
	}
}

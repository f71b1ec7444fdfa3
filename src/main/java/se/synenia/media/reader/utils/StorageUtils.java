/*
 * Builds every storage path from one root, the folder prenly under the app's private files
 * directory, and deletes or measures folders recursively. Paths are only computed, and nothing
 * here creates a folder.
 */
package se.synenia.media.reader.utils;

import android.app.Application;
import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

import org.koin.java.KoinJavaComponent;

import se.synenia.prenly.domain.model.IssueIdentifier;
import se.synenia.prenly.domain.model.Media;

/**
 * Where the app keeps what it fetches, under its files folder: issues (by title and issue, their
 * media in "media"), document schemas, and the start page's media (by start page checksum).
 */
public final class StorageUtils {

    public StorageUtils() {
    }

    private static Context context() {
        // The Application comes from Koin, and every path is built again from it on each call.
        return KoinJavaComponent.get(Application.class);
    }

    private static File root() {
        return new File(context().getFilesDir(), "prenly");
    }

    private static File issuesDir() {
        return new File(root(), "issues");
    }

    private static File issueDir(IssueIdentifier identifier) {
        // For example, title 12 with issue "a1" gives files/prenly/issues/12/a1.
        return new File(new File(issuesDir(), String.valueOf(identifier.getTitleId())), identifier.getIssueId());
    }

    public static String getMediaPath(IssueIdentifier identifier, Media media) {
        return getMediaPath(identifier, media.getId());
    }

    public static String getMediaPath(IssueIdentifier identifier, String mediaId) {
        // For example, media "m5" of that issue gives files/prenly/issues/12/a1/media/m5, with the
        // media id used as the file name as it stands.
        return new File(new File(issueDir(identifier), "media"), mediaId).getPath();
    }

    public static String getSchemasDir() {
        return new File(root(), "schemas").getPath();
    }

    public static String getSchemaPath(String schemaId) {
        return new File(getSchemasDir(), schemaId).getPath();
    }

    public static String getTitleGroupsPath() {
        return new File(root(), "title_groups.json").getPath();
    }

    /**
     * Start page media are grouped by checksum, so a new checksum gives a new folder.
     */
    public static String getPathForStartPageMediaSaving(String startPageChecksum, String mediaId) {
        return new File(new File(new File(root(), "startpage"), startPageChecksum), mediaId).getPath();
    }

    public static void deleteIssue(IssueIdentifier identifier) {
        delete(issueDir(identifier));
    }

    public static void deleteAllTitlesOnDisk() {
        // Removes the issues folder itself, with every title folder under it.
        delete(issuesDir());
    }

    /**
     * The size of all stored issues the way the device writes file sizes, e.g. "1.2 MB".
     */
    public static String getIssuesStorageSizeInFormat() {
        return Formatter.formatShortFileSize(context(), size(issuesDir()));
    }

    /**
     * Sums file lengths depth first. listFiles gives null for a plain file and for a missing or
     * unreadable path, which then counts as the file's length or as 0.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.isFile() ? file.length() : 0;
        }
        long size = 0;
        for (File child : children) {
            size += size(child);
        }
        return size;
    }

    /**
     * Children are deleted first because File.delete fails on a folder that is not empty; a failed
     * delete leaves that entry in place without an error.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}

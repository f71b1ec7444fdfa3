package se.synenia.prenlyapi.api.model;

/**
 * Keeps the context token the backend hands out; cached requests carry it so that their answers
 * are kept apart per context.
 */
public interface ContextTokenStorageProvider {

    String getContextToken();

    void setContextToken(String contextToken);
}

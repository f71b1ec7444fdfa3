/*
 * Lists the usage tips in declaration order, each as a heading string resource and a text string
 * resource.
 */
package se.synenia.media.reader.instructions.entity

import androidx.annotation.StringRes
import se.synenia.media.reader.base.R

/**
 * One usage tip of the instructions: its heading and its text.
 */
enum class InstructionItem(@StringRes val title: Int, @StringRes val text: Int) {
    /**
     * Declaration order fixes each constant's ordinal and its place in entries, so moving a
     * constant changes both.
     */
    replicaNavigation(R.string.instruction_replica_navigation_title, R.string.instruction_replica_navigation_text),
    replicaOverviewNavigation(R.string.instruction_replica_overview_title, R.string.instruction_replica_overview_text),
    replicaArticleBox(R.string.instruction_article_box_title, R.string.instruction_article_box_text),
    articleReaderSettings(R.string.instruction_reader_settings_title, R.string.instruction_reader_settings_text),
    articleReaderList(R.string.instruction_article_list_title, R.string.instruction_article_list_text),
}

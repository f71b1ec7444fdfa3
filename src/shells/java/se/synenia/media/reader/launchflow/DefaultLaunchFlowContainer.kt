// Shell: stands in for the staged src/main/java file at this path until that file compiles.
package se.synenia.media.reader.launchflow


class DefaultLaunchFlowContainer(private val launchFlowFactory: LaunchFlowFactory) : LaunchFlowContainer {

    override fun resumeFromFinished() = Unit
}

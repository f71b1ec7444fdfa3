package se.synenia.media.reader.launchflow

/** The step completion handling reads, reduces and filters as the proceed-from handling does. */
internal typealias StepCompletionCapturedState = ProceedFromCapturedState

internal typealias StepCompletionReducerAdapter = ProceedFromReducerAdapter

internal typealias StepCompletionNotNullPredicate = ProceedFromNotNullPredicate

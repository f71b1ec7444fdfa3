package se.synenia.prenly.domain.di.module

/**
 * The Koin module class of the domain; its definitions are the generated
 * se_synenia_prenly_domain_di_module_DomainKoinModule.
 */
class DomainKoinModule

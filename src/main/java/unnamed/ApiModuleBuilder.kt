package unnamed

/**
 * The Koin module class of the REST API client; its definitions are the generated
 * se_synenia_prenlyapi_di_module_ApiKoinModule, read through ApiModuleBuilder.module.
 */
class ApiModuleBuilder

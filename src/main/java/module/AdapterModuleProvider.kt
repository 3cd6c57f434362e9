package module

/** Marks a list adapter of the app (the noble rights grid); it adds no members. */
interface AdapterModuleProvider

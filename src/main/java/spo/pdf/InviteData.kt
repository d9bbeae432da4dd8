package spo.pdf

/**
 * One entry the SPO PDF screen offers for acquaintance with a change of day filter
 * (SPOPDFScreenActions.acqAndChangeType, DateItemContent's items). Its callers only carry it.
 */
class InviteData

package app.section

/** One section of GroupedFeatureAdapter: a header row plus [expanded] child rows (0 or 1). */
class SectionItem {
    @JvmField
    var expanded = 0
}

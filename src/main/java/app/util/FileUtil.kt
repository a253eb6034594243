package app.util

/**
 * File suffixes (lower case, no dot) that a received file is opened with a fixed MIME type for.
 */
object FileUtil {
    val excelSuffixes = setOf("xls", "xlsx")
    val pptSuffixes = setOf("ppt", "pptx")
    val pdfSuffixes = setOf("pdf")
    val wordSuffixes = setOf("doc", "docx")
    val zipSuffixes = setOf("zip")
    val rarSuffixes = setOf("rar")
}

package app.util

/** File name suffixes (lower case) of the document kinds a received file is opened as. */
object FileUtil {
    val excelSuffixes = listOf("xls", "xlsx")
    val pptSuffixes = listOf("ppt", "pptx")
    val pdfSuffixes = listOf("pdf")
    val wordSuffixes = listOf("doc", "docx")
    val zipSuffixes = listOf("zip")
    val rarSuffixes = listOf("rar")
}

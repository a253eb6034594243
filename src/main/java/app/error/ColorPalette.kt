package app.error

/**
 * The bases that ErrorResponseFactory names. No member of theirs is called: the network layer's
 * interceptor (com.ellerix.kidsguard.net.Api) calls rewriteResponse and buildResponse itself.
 */
abstract class ColorPalette

interface ExceptionHandler

/* Stand-in for the native libraries gugame108 and megjb that LCProxyApplication loads: the build
 * compiles this empty file into each, so that System.loadLibrary finds them. */
